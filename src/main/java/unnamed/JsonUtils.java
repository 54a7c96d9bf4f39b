/*
 * Reads numbers, points, point lists and colors from a JsonReader, choosing a branch by the token
 * kind that OutlineUtils.ordinal maps from reader.nextInt(). readPoints calls readPoint for each
 * element, and readPoint calls readNumber for object fields named x and y. Point coordinates are
 * multiplied by the caller's scale, while colors are not scaled. Unknown token kinds raise
 * IllegalArgumentException naming the token.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {

    /**
     * Names for selectName in readPoint: result 0 means x, result 1 means y, and any other result
     * is handled as an unknown field.
     */
    public static final JsonReader.Options XY_NAMES;

    static {
        XY_NAMES = JsonReader.Options.of("x", "y");
    }


    /**
     * 从 JSON 中读取数值；若为数组则取第一个元素，其余忽略
     */
    public static float readNumber(JsonReader reader) throws IOException {
        // Token kind 0 is read as a container: its first value becomes the result and the
        // remaining values are skipped. Kind 6 is a bare number, and every other kind throws.
        int next = reader.nextInt();
        switch (OutlineUtils.ordinal(next)) {
            case 0: {
                reader.endArray();
                float x = (float) reader.nextDouble();

                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.beginObject();
                return x;
            }
            case 6: {
                return (float) reader.nextDouble();
            }
            default:
                throw new IllegalArgumentException(OutlineUtils.builder("Unknown value for token of type ")
                        .append(OutlineUtils.tokenName(next)).toString());
        }
    }

    /**
     * 从 JSON 中读取点坐标
     */
    public static PointF readPoint(JsonReader reader, float f) throws IOException {
        int nextInt = reader.nextInt();
        switch (OutlineUtils.ordinal(nextInt)) {
            case 0: {
                reader.endArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                
                // After the two coordinates, values are skipped until the reported token kind is
                // 2, so extra entries such as a third coordinate are dropped.
                while (reader.nextInt() != 2) {
                    reader.skipValue();
                }
                reader.beginObject();
                return new PointF(x * f, y * f);
            }
            // Fields may come in any order, and a missing one stays 0. Example: {"y": 3} with f =
            // 2 gives PointF(0, 6).
            case 2: {
                reader.nextNull();
                float x = 0.0f;
                float y = 0.0f;
                while (reader.hasNext()) {
                    int selectName = reader.selectName(XY_NAMES);
                    if (selectName == 0) {
                        x = readNumber(reader);
                    } else if (selectName != 1) {
                        // A field other than x or y is skipped together with its value.
                        reader.beginArray();
                        reader.skipValue();
                    } else {
                        y = readNumber(reader);
                    }
                }
                reader.endObject();
                return new PointF(x * f, y * f);
            }
            case 6: {
                // Reads two consecutive numbers as x and y and scales each before building the
                // point.
                float x = (float) reader.nextDouble() * f;
                float y = (float) reader.nextDouble() * f;
                
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x, y);
            }
            default:
                throw new IllegalArgumentException(OutlineUtils.builder("Unknown point starts with ")
                        .append(OutlineUtils.tokenName(reader.nextInt())).toString());
        }
    }


    public static List<PointF> readPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> arrayList = new ArrayList<>();
        reader.endArray();
        // Each element is parsed by readPoint with the same scale while the token kind is 1; with
        // no elements the returned list is empty.
        while (reader.nextInt() == 1) {
            reader.endArray();
            arrayList.add(readPoint(reader, scale));
            reader.beginObject();
        }
        reader.beginObject();
        return arrayList;
    }

    public static int readColor(JsonReader reader) throws IOException {
        reader.endArray();
        // Components are fractions multiplied by 255 and truncated, so 0.5 gives 127 and 1.0 gives
        // 255. Alpha is always 255, and any fourth component is skipped.
        int x = (int) (reader.nextDouble() * 255.0D);
        int y = (int) (reader.nextDouble() * 255.0D);
        int z = (int) (reader.nextDouble() * 255.0D);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.beginObject();
        return Color.argb(255, x, y, z);
    }

}
