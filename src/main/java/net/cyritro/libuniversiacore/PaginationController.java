/*
 * Hands out successive page requests. Each getPagination call fills one shared PaginationParams
 * with the current block and the row count, then advances the block. withRestart rewinds to the
 * starting block and clears a fullness flag, which is set only by callers.
 */
package net.cyritro.libuniversiacore;

@SuppressWarnings("UnusedReturnValue")
public class PaginationController {

    private PaginationParams mPagination;

    private int mBlock = 1;
    private int mRowsPerBlock = 6;
    private int mBlockInitial = 1;
    private boolean mFullFilled = false;


    /**
     * With this constructor mBlockInitial stays 1, so a restart goes back to block 1.
     */
    public PaginationController() {}
    public PaginationController(int block, int rowsPerBlock) {
        mBlock = block;
        mBlockInitial = block;
        mRowsPerBlock = rowsPerBlock;
    }

    public PaginationController withRestart(Boolean... restart) {
        // Any non-empty argument list restarts, whatever its values, so withRestart(false) also
        // rewinds. withRestart() with no arguments does not.
        if (restart != null && restart.length > 0) {
            mBlock = mBlockInitial;
            mFullFilled = false;
        }
        return this;
    }

    public PaginationParams getPagination() {
        if (mPagination == null) {
            mPagination = new PaginationParams();
        }
        // Post-increment means new PaginationController(2, 10) yields block 2 and then block 3,
        // each with 10 rows. The same object is returned on every call, so a reference kept by the
        // caller changes on the next call.
        mPagination.setBlock(mBlock++);
        mPagination.setRows(mRowsPerBlock);
        return mPagination;
    }

    /**
     * Changes only the current block. The restart target mBlockInitial keeps its constructor
     * value.
     */
    public void setBlock(int mBlock) {
        this.mBlock = mBlock;
    }

    public void setRowsPerBlock(int mRowsPerBlock) {
        this.mRowsPerBlock = mRowsPerBlock;
    }

    public boolean isFullFilled() {
        return mFullFilled;
    }

    public void setFullFilled(boolean fullFilled) {
        mFullFilled = fullFilled;
    }
}
