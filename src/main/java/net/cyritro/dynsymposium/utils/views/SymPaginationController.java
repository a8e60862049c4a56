/*
 * Holds the current block number and the rows per block, and remembers the starting block so
 * withRestart can rewind to it.
 */
package net.cyritro.dynsymposium.utils.views;

public class SymPaginationController {
    private int block = 1;
    private int initialBlock = 1;
    private int rowsPerBlock = 6;

    public SymPaginationController(int block, int rowsPerBlock) {
        this.block = this.initialBlock = block;
        this.rowsPerBlock = rowsPerBlock;
    }

    /**
     * Any non-empty argument list resets the block, even withRestart(false). Returning this lets
     * calls chain, as in withRestart(true).getBlock().
     */
    public SymPaginationController withRestart(Boolean... restart) {
        if (restart != null && restart.length > 0) {
            block = initialBlock;
        }
        return this;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void addBlock() {
        this.block++;
    }

    public int getRowsPerBlock() {
        return rowsPerBlock;
    }

    public void setRowsPerBlock(int rowsPerBlock) {
        this.rowsPerBlock = rowsPerBlock;
    }
}
