/*
 * Builds Typefaces through the hidden android.graphics.FontFamily class, reached by reflection.
 * The static block looks up the class, its no-argument constructor, its addFontWeightStyle method
 * and Typeface.createFromFamiliesWithDefault once. Both creators make a FontFamily, add each font
 * buffer to it and turn it into a Typeface, returning null as soon as any step fails.
 * createFromUris gets its buffers from content URIs through FontFileUtils.mapUri.
 * createFromResources copies each font resource to a temporary file and memory-maps that file.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class ApiTypefaceCreator extends TypefaceCompatBaseImpl {
    /**
     * All four fields hold null when any reflective lookup fails. Calling the creators with them
     * null throws NullPointerException.
     */
    public static final Class<?> fontFamilyClass;
    public static final Constructor<?> fontFamilyConstructor;
    public static final Method createFromFamiliesMethod;
    public static final Method addFontWeightStyleMethod;

    static {
        Class<?> mFontFamily;
        Method addFontFromAssetMethod;
        Method createFromFamilies;
        Constructor<?> fontFamilyCtor = null;

        try {
            mFontFamily = Class.forName("android.graphics.FontFamily");
            final Constructor<?> familyConstructor = mFontFamily.getConstructor();
            final Method addFontFromBufferMethod = mFontFamily.getMethod("addFontWeightStyle", new Class[]{
                    ByteBuffer.class, Integer.TYPE, List.class,
                    Integer.TYPE, Boolean.TYPE});
            addFontFromAssetMethod = addFontFromBufferMethod;
            // The parameter of createFromFamiliesWithDefault is a FontFamily array, so its class
            // is taken from a one-element instance.
            Class<?> fontFamilyArray = Array.newInstance(mFontFamily, 1).getClass();
            createFromFamilies = Typeface.class.getMethod("createFromFamiliesWithDefault", fontFamilyArray);
            // The constructor is published only after every lookup has succeeded; otherwise it
            // stays null.
            fontFamilyCtor = familyConstructor;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi24Impl", e.getClass().getName(), e);
            mFontFamily = null;
            addFontFromAssetMethod = null;
            createFromFamilies = null;
        }

        fontFamilyConstructor = fontFamilyCtor;
        fontFamilyClass = mFontFamily;
        addFontWeightStyleMethod = addFontFromAssetMethod;
        createFromFamiliesMethod = createFromFamilies;
    }

    public static Typeface createFromFamilies(Object fontFamily) {
        try {
            // Wraps the single family in a one-element FontFamily array and invokes the static
            // method with a null receiver. Reflection errors give null.
            final Object familyArray = Array.newInstance(fontFamilyClass, 1);
            Array.set(familyArray, 0, fontFamily);
            return ((Typeface) createFromFamiliesMethod.invoke(null, familyArray));
        } catch (IllegalAccessException | InvocationTargetException ignored) {
            return null;
        }
    }

    public static boolean addFontWeightStyle(Object family, ByteBuffer buffer, int weight,
                                             int ttcIndex, boolean isItalic) {
        try {
            // Passes null for the List parameter. The boolean result tells whether the family
            // accepted the font, and reflection errors give false.
            return (boolean) addFontWeightStyleMethod.invoke(family, buffer, weight, null, ttcIndex, isItalic);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    @Override
    public final Typeface createFromUris(Context context, ThumbnailRequest[] fonts, int style) {
        Object fontFamily = null;
        try {
            fontFamily = fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }
        if (fontFamily == null) {
            return null;
        }

        // Caches mapped buffers by URI for this call only, so a URI shared by several entries is
        // mapped once.
        final ArrayMap<Uri, ByteBuffer> sUriBuffer = new ArrayMap<>();

        for (final ThumbnailRequest font : fonts) {
            ByteBuffer buffer = sUriBuffer.getOrDefault(font.uri, null);
            if (buffer == null) {
                buffer = FontFileUtils.mapUri(context, font.uri);
                sUriBuffer.put(font.uri, buffer);
            }
            // A URI that cannot be mapped, or a font the family rejects, aborts the whole typeface
            // with null.
            if (buffer == null) {
                return null;
            } else if (!addFontWeightStyle(fontFamily, buffer, font.width, font.height, font.circular)) {
                return null;
            }

        }

        Typeface typeface = createFromFamilies(fontFamily);
        if (typeface == null) {
            return null;
        }
        // Applies the requested style on top of the family typeface. createFromResources ignores
        // its style argument.
        return Typeface.create(typeface, style);
    }

    @Override
    public final Typeface createFromResources(final Context context, FontFamilyResult.FontFamily family, final Resources resources, final int style) {
        Object fontFamily = null;
        try {
            fontFamily = fontFamilyConstructor.newInstance();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }
        if (fontFamily == null) {
            return null;
        }

        for (final FontFamilyResult.FontFile font : family.entries) {
            // The font resource is copied to a temporary file, mapped into memory, and the file removed.
            File tmpFile = FontFileUtils.getTempFile(context);
            MappedByteBuffer buffer = null;
            if (tmpFile != null) {
                try {
                    if (FontFileUtils.copyToFile(tmpFile, resources, font.resourceId)) {
                        try (FileInputStream fis = new FileInputStream(tmpFile)) {
                            FileChannel channel = fis.getChannel();
                            // Maps the whole file, from offset 0 to its current size, read-only.
                            long size = channel.size();
                            buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                        } catch (IOException e) {
                            buffer = null;
                        }
                    }
                } finally {
                    // Runs even when the copy or the mapping fails, so the temporary file is
                    // removed in every case.
                    tmpFile.delete();
                }
            }
            if (buffer == null) {
                return null;
            }
            if (!addFontWeightStyle(fontFamily, buffer, font.weight,
                    font.ttcIndex, font.italic)) {
                return null;
            }
        }

        return createFromFamilies(fontFamily);
    }

}
