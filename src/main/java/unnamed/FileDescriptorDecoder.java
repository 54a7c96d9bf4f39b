/*
 * Decodes ParcelFileDescriptor sources by passing them to an ImageDownsampler, and refuses very
 * large files on some device makers.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.Objects;

public final class FileDescriptorDecoder implements Converter {

    public final ImageDownsampler downsampler;

    public FileDescriptorDecoder(ImageDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(Object source, DecodeOptions options) throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
        String manufacturer = Build.MANUFACTURER;
        boolean isHonor = "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
        // Only HUAWEI or HONOR devices (matched without regard to case) check the size: a file
        // above 536870912 bytes (512 MiB) is refused. For example, a 600 MiB file returns false on
        // those devices and true elsewhere.
        if (!isHonor || descriptor.getStatSize() <= 536870912L) {
            Objects.requireNonNull(downsampler);
            return true;
        }
        return false;
    }

    @Override
    public SizedValueSource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) source;
        // The wrapped source shares the downsampler's bitmap and array pools, and DEFAULT_OPTIONS
        // is passed along with the caller's options.
        return downsampler.downsample(new ImageSources.ParcelFileDescriptorSource(descriptor,
                downsampler.bitmapPool,
                downsampler.arrayPool), width, height, options, ImageDownsampler.DEFAULT_OPTIONS);
    }
}
