/*
 * Shows one file as a thumbnail inside an inflated layout, and hides itself when the path is empty
 * or not on disk. The constructor inflates and attaches the layout and wraps its image view in a
 * binding. setPathFile then works out the file's type and picks a Glide request: the file itself
 * for types 1 and 2, the package icon for type 4, and a bundled icon resource otherwise. Every
 * branch loads into binding.imageView, so the constructor's lookup must have succeeded first.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;

import androidx.core.content.ContextCompat;
import unnamed.ImageSlideItemBinding;
import unnamed.IntKey;
import unnamed.KeyboardUtils;
import unnamed.MediaListLoader;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class ImageSlideItem extends RelativeLayout {

    public Context context;
    public ImageSlideItemBinding binding;
    public ImageSlideItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // root is the inflated layout (cast to ConstraintLayout below) rather than this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_slide_item, this, false);
        addView(view);
        ConstraintLayout layout = (ConstraintLayout) view;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.image_view);
        // Fails fast, naming the missing resource id, so setPathFile can rely on binding.imageView
        // being present.
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ImageSlideItemBinding(layout, layout, imageView, 2);
    }

    public void setPathFile(String pathFile) {
        File file = new File(pathFile);
        // Either condition hides the item, and nothing here sets it back to VISIBLE, so a caller
        // reusing an item must make it visible again itself.
        if (TextUtils.isEmpty(pathFile) || !file.exists()) {
            setVisibility(GONE);
            return;
        }

        // Directories skip the name lookup and get type 30; other files are typed from their name,
        // using a map built anew on each call.
        int fileType = file.isDirectory() ? 30 :
                MediaListLoader.getMediaType(file.getName(), KeyboardUtils.createFileTypeMap());
        // This is computed for every type, but only the default branch uses it.
        int thumbnail = KeyboardUtils.getIconResource(fileType);
        switch (fileType) {
            // Types 1 and 2 decode the file itself, center-cropped, and show a placeholder for
            // that type while loading.
            case 1:
            case 2:
                ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .load(pathFile)
                        .centerCrop())
                        .placeholder(fileType == 1 ?
                                R.drawable.ic_file_image : R.drawable.ic_file_video))
                        .into((AppCompatImageView) binding.imageView);
                break;
            case 4:
                // If no icon can be read from the package, the bundled APK drawable is used
                // instead.
                Drawable apkDrawable = KeyboardUtils.getApkIcon(context, pathFile);
                RequestManager apkRequestManager = Glide.with(context);
                if (apkDrawable == null) {
                    apkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_file_apk);
                }
                ((RequestBuilder) apkRequestManager.asDrawable()
                        .load(apkDrawable)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .centerCrop())
                        .into((AppCompatImageView) binding.imageView);
                break;
            default:
                RequestManager requestManager = Glide.with(context);
                RequestBuilder drawableBuilder = requestManager.asDrawable();
                // The image loaded here is the icon resource id from getIconResource.
                RequestBuilder thumbnailBuilder = drawableBuilder.load(Integer.valueOf(thumbnail));
                Context builderContext = context;
                // Signature built from the app version and the current night mode
                Key versionKey = ApplicationVersionSignature.obtain(builderContext);
                // Masking uiMode with 0x30 keeps only the night-mode bits. The cache key therefore
                // changes on a day/night theme switch as well as on an app update, so an icon
                // cached under the other theme is not reused.
                int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
                IntKey signatureKey = new IntKey(nightMode, versionKey);
                ((RequestBuilder) thumbnailBuilder
                        .apply(new RequestOptions().signature(signatureKey))
                        .centerCrop())
                        .into((AppCompatImageView) binding.imageView);
                break;
        }
    }
}
