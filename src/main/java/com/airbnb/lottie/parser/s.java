/*
 * Reads one Lottie stroke object from JSON into a ShapeStroke, handing color, width, opacity and
 * dash values to AnimatableValueParser and reading the scalar fields directly. Dash entries come
 * as an array of small objects: one tagged "o" becomes the dash offset, and those tagged "d" or
 * "g" are added in order to one list and mark the composition as having a dash pattern. All values
 * are collected in locals first and passed to the ShapeStroke constructor only after the whole
 * object has been read.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class s {

  /**
   * selectName returns the index of the matched key in this list, so the order here must match the
   * case numbers in parse.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "w",
      "o", "lc", "lj", "ml", "hd", "d");
  /**
   * In each dash entry, "n" holds the entry's kind and "v" holds its animatable length.
   */
  private static final JsonReader.Options DASH_PATTERN_NAMES = JsonReader.Options.of("n", "v");


  /**
   * Reads one stroke object. Keys not in NAMES are skipped, and fields that never appear stay null, 0
   * or false.
   */
  static ShapeStroke parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    String name = null;
    AnimatableColorValue color = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloatValue width = null;

    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;

    List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();
    AnimatableFloatValue offset = null;
    float miterLimit = 0;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case 2:
          width = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 3:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 4:
          // The JSON value is 1-based, so 1 maps to the first enum constant; a value of 0 or above
          // the constant count throws ArrayIndexOutOfBoundsException.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 5:
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            AnimatableFloatValue val = null;
            reader.beginObject();
            while (reader.hasNext()) {
              switch (reader.selectName(DASH_PATTERN_NAMES)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = AnimatableValueParser.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // Any kind other than "o", "d" or "g" is ignored, and its value is dropped.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
                // Line dash
                composition.setHasDashPattern(true);
                // Dash and gap lengths share one list, so the order they have in the JSON array is
                // the order in the pattern.
                lineDashPattern.add(val);
                break;
              case "g":
                // Gap dash
                composition.setHasDashPattern(true);
                lineDashPattern.add(val);
                break;
            }
          }
          reader.endArray();
          // If there is only 1 value then it is assumed to be equal parts on and off.
          if (lineDashPattern.size() == 1) {
            // For example, a pattern of [4] becomes [4, 4].
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // lineDashPattern is never null; it stays empty when the object has no "d" key.
    return new ShapeStroke(
        name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit, hidden
    );
  }

}
