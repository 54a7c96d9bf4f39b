/*
 * Converter that answers true for any FrameSource and wraps that source's next frame in a
 * PooledResource backed by the given ResourcePool; the requested width, height and options are not
 * used.
 */
package unnamed;

import java.io.IOException;

public final class FileModelLoader implements Converter {

    public final ResourcePool resourceLoader;

    public FileModelLoader(ResourcePool resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    @Override
    public final boolean handles(Object obj, LoadOptions loadOptions) throws IOException {
        FrameSource source = (FrameSource) obj;
        return true;
    }

    @Override
    public final SizedValueSource buildLoadData(Object obj, int width, int height, LoadOptions loadOptions) throws IOException {
        FrameSource source = (FrameSource) obj;
        return PooledResource.obtain(source.nextFrame(), resourceLoader);
    }
}
