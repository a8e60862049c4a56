/*
 * Turns a tiled JPEG 2000 decoder source into an ARGB_8888 bitmap. For each tile it reads three
 * chosen components, scales every sample to 0-255 with toBytes and places the samples at the
 * tile's offset in one pixel array for the whole image. A source with fewer than three components
 * reads component 0 for all channels.
 */
package es.seldatro.android.enrolment.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import jj2000.j2k.image.BlkImgDataSrc;
import jj2000.j2k.image.DataBlkInt;

/**
 * Writes the decoded components of a JPEG 2000 image into an Android bitmap: three components as red, green and
 * blue, tile by tile (one component gives a grey image).
 */
public class ImgStreamWriter {

    private final BlkImgDataSrc src;
    private final int[] components;

    public ImgStreamWriter(BlkImgDataSrc src, int red, int green, int blue) {
        this.src = src;
        // Fewer than three components makes all channels read component 0, so the red, green and
        // blue values are equal and the image is grey.
        this.components = src.getNumComps() >= 3 ? new int[]{red, green, blue} : new int[]{0, 0, 0};
    }

    public Bitmap getImage() {
        int width = src.getImgWidth();
        int height = src.getImgHeight();
        // One int per pixel of the whole image. Positions that no tile fills stay 0.
        int[] pixels = new int[width * height];
        int[][] channel = new int[3][];
        jj2000.j2k.image.Coord nTiles = src.getNumTiles(null);
        for (int ty = 0; ty < nTiles.y; ty++) {
            for (int tx = 0; tx < nTiles.x; tx++) {
                // Selects the tile before its size and offset are read, because those calls refer
                // to the current tile.
                src.setTile(tx, ty);
                int tileW = src.getTileCompWidth(src.getTileIdx(), components[0]);
                int tileH = src.getTileCompHeight(src.getTileIdx(), components[0]);
                // The tile's left edge in image pixels: the component's upper-left minus the image
                // origin in component units. For example, a component ULX of 512 with an image ULX
                // of 0 and subsampling 1 gives 512.
                int ulx = src.getCompULX(components[0]) - (int) Math.ceil(src.getImgULX() / (double) src.getCompSubsX(components[0]));
                int uly = src.getCompULY(components[0]) - (int) Math.ceil(src.getImgULY() / (double) src.getCompSubsY(components[0]));
                for (int i = 0; i < 3; i++) {
                    int c = components[i];
                    // The block uses the size of the first chosen component for all three
                    // channels, so channel[i][k] addresses the same pixel in each.
                    DataBlkInt blk = new DataBlkInt(0, 0, tileW, tileH);
                    blk = (DataBlkInt) src.getInternCompData(blk, c);
                    channel[i] = toBytes(blk, src.getNomRangeBits(c), src.getFixedPoint(c));
                }
                for (int y = 0; y < tileH; y++) {
                    for (int x = 0; x < tileW; x++) {
                        int k = y * tileW + x;
                        int px = ulx + x;
                        int py = uly + y;
                        // Samples past the right or bottom edge of the image are dropped.
                        if (px < width && py < height) {
                            pixels[py * width + px] = Color.rgb(channel[0][k], channel[1][k], channel[2][k]);
                        }
                    }
                }
            }
        }
        // The pixel array is handed to createBitmap with the image width as its stride.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Samples of a block as 0-255 values (the decoder gives them centred on zero, in fixed point). */
    private static int[] toBytes(DataBlkInt blk, int rangeBits, int fixedPoint) {
        int[] out = new int[blk.w * blk.h];
        // Example: 8-bit samples give levelShift 128 and shift 0, so -128 becomes 0 and 127
        // becomes 255. 12-bit samples give levelShift 2048 and shift 4, so 0..4095 maps to 0..255.
        // 6-bit samples give shift -2, so values are multiplied by 4.
        int levelShift = 1 << (rangeBits - 1);
        int shift = rangeBits - 8;
        for (int y = 0; y < blk.h; y++) {
            for (int x = 0; x < blk.w; x++) {
                int v = (blk.data[blk.offset + y * blk.scanw + x] >> fixedPoint) + levelShift;
                v = shift > 0 ? v >> shift : v << -shift;
                // Clamps rounding or overshoot into the range Color.rgb accepts.
                out[y * blk.w + x] = Math.max(0, Math.min(255, v));
            }
        }
        return out;
    }
}
