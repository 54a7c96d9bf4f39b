/*
 * Shows up to three file thumbnails from an ordered map of paths to file items. The constructor
 * inflates the layout, requires three ImageSlideItem children and keeps them in order in items.
 * setListPathImage walks the map's keys in insertion order, gives the first three to those
 * children, and hides any slot without an entry. Each child draws its own path, except when a
 * FileItem exists but its file is gone; then only that item's type icon is set.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.FileItem;
import unnamed.ImageSlideBinding;
import unnamed.KeyboardUtils;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class ImageSlideView extends RelativeLayout {

    public ArrayList<ImageSlideItem> items;
    public ImageSlideBinding binding;

    public ImageSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_image_slide, this, false);
        addView(view);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId moves forward before each lookup, so the exception names whichever child is
        // absent; for example, a missing img_second produces a message naming img_second.
        int missingId = R.id.img_first;
        ImageSlideItem firstItem = (ImageSlideItem) ViewFinder.findChildViewById(view, R.id.img_first);
        if (firstItem != null) {
            missingId = R.id.img_second;
            ImageSlideItem secondItem = (ImageSlideItem) ViewFinder.findChildViewById(view, R.id.img_second);
            if (secondItem != null) {
                missingId = R.id.img_third;
                ImageSlideItem thirdItem = (ImageSlideItem) ViewFinder.findChildViewById(view, R.id.img_third);
                if (thirdItem != null) {
                    binding = new ImageSlideBinding(layout, layout, firstItem, secondItem, thirdItem, 1);
                    // The list order gives the slot index that setListPathImage uses.
                    items = new ArrayList<>();
                    items.add((ImageSlideItem) binding.firstItem);
                    items.add((ImageSlideItem) binding.secondItem);
                    items.add((ImageSlideItem) binding.thirdItem);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setListPathImage(LinkedHashMap<String, FileItem> listPathImage){
        // A null or empty map leaves all three slots unchanged rather than hiding them.
        if (listPathImage != null && !listPathImage.isEmpty() && items != null) {
            int total = listPathImage.size();
            // The array follows the LinkedHashMap's insertion order, so the first three paths
            // inserted fill slots 0 to 2; with total 2, slot 2 is hidden.
            String[] keys = listPathImage.keySet().toArray(new String[0]);
            for(int i = 0; i < 3; i++){
                ImageSlideItem item = items.get(i);
                // Returning here leaves this slot and any later slots untouched.
                if(item == null) return;
                if(total > i){
                    String pathFile = keys[i];
                    FileItem file = listPathImage.get(pathFile);
                    // The slot is made visible first because an earlier call, or setPathFile, may
                    // have hidden it.
                    item.setVisibility(VISIBLE);
                    if (file != null) {
                        int type = file.type;
                        if (TextUtils.isEmpty(pathFile)) {
                            item.setVisibility(View.GONE);
                        } else {
                            // For a file that is gone, the icon for the stored type is set
                            // directly instead of calling setPathFile, which would hide the slot.
                            if (new File(pathFile).exists()) {
                                item.setPathFile(pathFile);
                            }
                            else ((AppCompatImageView) item.binding.imageView).setImageResource(KeyboardUtils.getIconResource(type));
                        }
                    } else {
                        // With no FileItem, setPathFile does its own checks and hides the slot if
                        // the path is empty or the file is missing.
                        item.setPathFile(pathFile);
                    }
                }
                else item.setVisibility(GONE);
            }
        }
    }
}
