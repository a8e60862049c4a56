/*
 * Decodes a JPEG 2000 input, either a raw codestream or a JP2 file, into an Android Bitmap using
 * the JJ2000 pipeline. Each stage wraps the previous one: header decoding, bitstream reading,
 * entropy decoding, ROI descaling, dequantization, inverse wavelet transform, sample conversion
 * and inverse component transform. Colour-space mappers are appended only for JP2 files.
 * ImgStreamWriter then pulls data from the last stage to build the bitmap.
 */
package es.seldatro.android.enrolment.utils;

import android.graphics.Bitmap;

import colorspace.ColorSpace;
import colorspace.ColorSpaceException;

import icc.ICCProfileException;

import java.io.IOException;
import java.io.InputStream;

import jj2000.j2k.codestream.HeaderInfo;
import jj2000.j2k.codestream.reader.BitstreamReaderAgent;
import jj2000.j2k.codestream.reader.HeaderDecoder;
import jj2000.j2k.decoder.Decoder;
import jj2000.j2k.decoder.DecoderSpecs;
import jj2000.j2k.entropy.decoder.EntropyDecoder;
import jj2000.j2k.image.BlkImgDataSrc;
import jj2000.j2k.image.ImgDataConverter;
import jj2000.j2k.image.invcomptransf.InvCompTransf;
import jj2000.j2k.quantization.dequantizer.Dequantizer;
import jj2000.j2k.roi.ROIDeScaler;
import jj2000.j2k.util.ISRandomAccessIO;
import jj2000.j2k.util.ParameterList;
import jj2000.j2k.wavelet.synthesis.InverseWT;

public class J2kStreamDecoder {

    public Bitmap decode(InputStream inputByteStream) throws IOException, ColorSpaceException, ICCProfileException {

        ISRandomAccessIO input = new ISRandomAccessIO(inputByteStream);

        // Builds defaults from Decoder's parameter table, using the fourth column as the default
        // for the name in the first. Entries without a default are skipped, and pl falls back to
        // these defaults for any parameter it does not set.
        ParameterList defpl = new ParameterList();
        String[][] param = Decoder.getAllParameters();
        for (int i = param.length - 1; i >= 0; i--) {
            if (param[i][3] != null) {
                defpl.put(param[i][0], param[i][3]);
            }
        }
        ParameterList pl = new ParameterList(defpl);

        MyFileFormatReader ff = new MyFileFormatReader(input);
        ff.readFileFormat();
        // For a JP2 file, seeks past the header boxes to the first codestream; a raw codestream is
        // read from the current position.
        if (ff.isJP2FFUsed()) {
            input.seek(ff.getFirstCodeStreamPos());
        }

        HeaderInfo hi = new HeaderInfo();
        HeaderDecoder hd = new HeaderDecoder(input, pl, hi);

        DecoderSpecs decSpec = hd.getDecoderSpecs();

        int nCompCod = hd.getNumComps();
        int[] depth = new int[nCompCod];

        for (int i = 0; i < depth.length; i++) {
            depth[i] = hd.getOriginalBitDepth(i);
        }

        BitstreamReaderAgent breader = BitstreamReaderAgent.createInstance(input, hd, pl, decSpec, pl.getBooleanParameter("cdstr_info"), hi);

        EntropyDecoder entropyDecoder = hd.createEntropyDecoder(breader, pl);

        ROIDeScaler roiDeScaler = hd.createROIDeScaler(entropyDecoder, pl, decSpec);

        // Dequantize data
        Dequantizer deq = hd.createDequantizer(roiDeScaler, depth, decSpec);

        // Inverse wavelet transform
        InverseWT invWT = InverseWT.createInstance(deq, decSpec);

        // Reconstructs at the resolution level the bitstream reader reports, so the wavelet stage
        // matches the data actually read.
        invWT.setImgResLevel(breader.getImgRes());

        ImgDataConverter converter = new ImgDataConverter(invWT, 0);

        // Inverse component transformation
        InvCompTransf ictransf = new InvCompTransf(converter, decSpec, depth, pl);

        ColorSpace csMap = null;
        BlkImgDataSrc channels = null;
        BlkImgDataSrc palettized = null;
        BlkImgDataSrc resampled = null;
        BlkImgDataSrc color = null;

        // Colour-space handling runs only for JP2 input with nocolorspace set to off. The mappers
        // are chained as channel definition, resampling, palette, then colour space, and the last
        // one becomes the writer's source.
        if (ff.isJP2FFUsed() && pl.getParameter("nocolorspace").equals("off")) {
            csMap = new ColorSpace(input, hd, pl);
            channels = hd.createChannelDefinitionMapper(ictransf, csMap);
            resampled = hd.createResampler(channels, csMap);
            palettized = hd.createPalettizedColorSpaceMapper(resampled, csMap);
            color = hd.createColorSpaceMapper(palettized, csMap);
        }

        BlkImgDataSrc fin = ictransf;

        if (color != null) {
            fin = color;
        }

        ImgStreamWriter wr = new ImgStreamWriter(fin, 0, 1, 2);

        return wr.getImage();
    }
}
