/*
 * Base of a streaming JSON reader that tracks its position as a stack of scope codes, with a
 * parallel name and index for each level. Subclasses implement the token methods and push scopes
 * as they nest. getPath turns the stack into a path such as $.items[2].name, and syntaxError
 * attaches that path to its message. Options precomputes each expected property name as
 * JSON-escaped bytes for use by selectName.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.Arrays;

public abstract class JsonReader implements Closeable {
    /**
     * Maps each ASCII char to its JSON escape, or to null when the char is written as is; it is
     * filled in the static block.
     */
    public static final String[] REPLACEMENT_CHARS;
    public int stackSize;
    /**
     * The three arrays are parallel and indexed by depth; they start at 32 entries and grow
     * together in push.
     */
    public int[] scopes = new int[32];
    public String[] pathNames = new String[32];
    public int[] pathIndices = new int[32];

    public static final class Options {
        public final String[] strings;
        public final ByteStringOptions byteStrings;

        public Options(String[] strings, ByteStringOptions byteStrings) {
            this.strings = strings;
            this.byteStrings = byteStrings;
        }

        public static Options of(String... strings) {
            try {
                ByteString[] result = new ByteString[strings.length];
                Buffer buffer = new Buffer();
                for (int i = 0; i < strings.length; i++) {
                    String string = strings[i];
                    String[] replacements = JsonReader.REPLACEMENT_CHARS;
                    buffer.writeByte('\"');
                    int length = string.length();
                    int last = 0;
                    int index = 0;
                    // Copies unescaped runs in one write each: last marks the start of the pending
                    // run, and each escaped char flushes that run, writes its escape and moves
                    // last past the char. For the string a"b, this writes a, then the quote's
                    // escape, then b after the loop.
                    while (index < length) {
                        char c = string.charAt(index);
                        if (c < 128) {
                            String replacement = replacements[c];
                            if (replacement != null) {
                                if (last < index) {
                                    buffer.writeUtf8(string, last, index);
                                }
                                last = index + 1;
                                buffer.writeUtf8(replacement, 0, replacement.length());
                            }
                        } else if (c == 8232) {
                            if (last < index) {
                                buffer.writeUtf8(string, last, index);
                            }
                            last = index + 1;
                            buffer.writeUtf8("\\u2028", 0, 6);
                        } else if (c == 8233) {
                            if (last < index) {
                                buffer.writeUtf8(string, last, index);
                            }
                            last = index + 1;
                            buffer.writeUtf8("\\u2029", 0, 6);
                        }
                        index++;
                    }
                    if (last < length) {
                        buffer.writeUtf8(string, last, length);
                    }
                    buffer.writeByte('\"');
                    // Drop the opening quote so only the quoted content and closing quote remain.
                    buffer.readByte();
                    result[i] = buffer.readByteString();
                }
                // The names array is cloned, so later changes by the caller do not alter the
                // options.
                return new Options((String[]) strings.clone(), ByteStringOptions.of(result));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    static {
        String[] replacements = new String[128];
        REPLACEMENT_CHARS = replacements;
        for (int i = 0; i <= 31; i++) {
            REPLACEMENT_CHARS[i] = String.format("\\u%04x", Integer.valueOf(i));
        }
        String[] chars = REPLACEMENT_CHARS;
        chars[34] = "\\\"";
        chars[92] = "\\\\";
        chars[9] = "\\t";
        chars[8] = "\\b";
        chars[10] = "\\n";
        chars[13] = "\\r";
        chars[12] = "\\f";
    }

    public abstract void beginArray() throws IOException;

    public abstract void beginObject() throws IOException;

    public abstract void endArray() throws IOException;

    public abstract void endObject() throws IOException;

    public abstract boolean hasNext() throws IOException;

    public abstract int peek() throws IOException;

    public abstract boolean nextBoolean() throws IOException;

    public abstract double nextDouble() throws IOException;

    public abstract int nextInt() throws IOException;

    public abstract String nextName() throws IOException;

    public abstract String nextString() throws IOException;

    public abstract void nextNull() throws IOException;

    public abstract void skipValue() throws IOException;

    public final String getPath() {
        int size = this.stackSize;
        int[] stack = this.scopes;
        String[] names = this.pathNames;
        int[] indices = this.pathIndices;
        StringBuilder sb = new StringBuilder();
        sb.append('$');
        for (int i = 0; i < size; i++) {
            int scope = stack[i];
            // Scopes 1 and 2 append an array index such as [3]. Scopes 3, 4 and 5 append a dot and
            // the current name, or only the dot before any name is read. Other codes add nothing.
            if (scope == 1 || scope == 2) {
                sb.append('[');
                sb.append(indices[i]);
                sb.append(']');
            } else if (scope == 3 || scope == 4 || scope == 5) {
                sb.append('.');
                if (names[i] != null) {
                    sb.append(names[i]);
                }
            }
        }
        return sb.toString();
    }

    public final JsonSyntaxException syntaxError(String str) throws JsonSyntaxException {
        throw new JsonSyntaxException(str + " at path " + getPath());
    }

    public final void push(int i) {
        int size = this.stackSize;
        int[] stack = this.scopes;
        // When full, all three arrays double together (32, 64, 128, 256); a push at depth 256
        // throws instead of growing, so nesting is capped at 256 levels.
        if (size == stack.length) {
            if (size == 256) {
                throw new JsonNestingException("Nesting too deep at " + getPath());
            }
            this.scopes = Arrays.copyOf(stack, stack.length * 2);
            String[] names = this.pathNames;
            this.pathNames = (String[]) Arrays.copyOf(names, names.length * 2);
            int[] indices = this.pathIndices;
            this.pathIndices = Arrays.copyOf(indices, indices.length * 2);
        }
        int[] newStack = this.scopes;
        int top = this.stackSize;
        this.stackSize = top + 1;
        newStack[top] = i;
    }

    public abstract int selectName(Options options) throws IOException;
}
