/*
 * Backs the advanced page of the archive-name screen. It inflates a layout, requires every listed
 * child view to be present, and wraps the views it needs in a binding. Once the view exists, it
 * builds popups for compression level, volume size unit and dictionary size, fills every field
 * from the host activity's ArchivingOptions, and then dims the controls that only apply when
 * arcFormat is 0. computeDictRange sizes the dictionary choices to the device's free memory, and
 * setupDictSpinner rebuilds that popup each time the state is refreshed. The code in this file
 * only reads the shared options object.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnevex.rar.utils.SystemF;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvancedOptionsBinding;
import unnamed.ActionDispatcher2;
import unnamed.ArchivingOptions;
import unnamed.BaseFragment;
import unnamed.CartActions;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import unnamed.OptionClickListener;
import unnamed.OptionPopup;
import unnamed.StringResources;
import unnamed.VolUnitListener;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * The host must be a GetArcNameActivity, because onAttach casts to it and every later step reads
 * its options field.
 */
public class AdvancedArcOptionsFragment extends BaseFragment {
   /**
    * Set only in onAttach. If the fragment is attached to a different kind of Activity, the cast
    * throws ClassCastException.
    */
   public GetArcNameActivity activity;
   /**
    * Smallest dictionary size in MB from the last computeDictRange call. loadOptions shifts it to
    * rebuild each label's byte size.
    */
   public int dictMin;
   /**
    * Default dictionary size in MB (dictMin shifted by the default index). It is not the size the
    * user picked.
    */
   public int dictSize;
   /**
    * Replaced by a new popup on every setupDictSpinner call, so any reference to an older instance
    * goes stale.
    */
   public OptionPopup dictSpinner;
   /**
    * May be null. When set, the dictionary callback casts it to ActionDispatcher2 and cancels its
    * pending request.
    */
   public ChangeListener listener;
   /**
    * Its index is stored as compMethod: 0 is the store label and 5 is the best label.
    */
   public OptionPopup compSpinner;
   /**
    * Its index counts how many times loadOptions divided the volume size by 1024.
    */
   public OptionPopup volUnitSpinner;
   /**
    * Null until onCreateView finishes, which is why updateEnabledState checks it before touching
    * any view.
    */
   public AdvancedOptionsBinding binding;

   @Override
   public final void setMenuVisibility(boolean visible) {
      super.setMenuVisibility(visible);
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      if (context instanceof Activity) {
         this.activity = (GetArcNameActivity)context;
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment framework adds the returned view to the
      // container itself.
      View view = inflater.inflate(R.layout.fragment_getarcname_advanced, container, false);

      // Holds the id currently being looked up, so if a lookup fails the error names the first
      // absent view in this order.
      int missingId = R.id.cb_volpause;
      CheckBox cbVolpause = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_volpause);
      if (cbVolpause != null) {
         missingId = R.id.edit_recvolnum;
         AppCompatEditText editRecvolnum = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.edit_recvolnum);
         if (editRecvolnum != null) {
            missingId = R.id.edit_volsize;
            AppCompatEditText editVolsize = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.edit_volsize);
            if (editVolsize != null) {
               missingId = R.id.edt_name_recrecpercent;
               AppCompatEditText edtNameRecrecpercent = (AppCompatEditText) ViewFinder.findChildViewById(view, R.id.edt_name_recrecpercent);
               if (edtNameRecrecpercent != null) {
                  missingId = R.id.item_compressionspinner;
                  ConstraintLayout itemCompressionspinner = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.item_compressionspinner);
                  if (itemCompressionspinner != null) {
                     missingId = R.id.item_dictsizespinner;
                     ConstraintLayout itemDictsizespinner = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.item_dictsizespinner);
                     if (itemDictsizespinner != null) {
                        missingId = R.id.item_recrecpercent;
                        ConstraintLayout itemRecrecpercent = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.item_recrecpercent);
                        if (itemRecrecpercent != null) {
                           missingId = R.id.item_recvolnum;
                           LinearLayout itemRecvolnum = (LinearLayout) ViewFinder.findChildViewById(view, R.id.item_recvolnum);
                           if (itemRecvolnum != null) {
                              missingId = R.id.item_volsize;
                              LinearLayout itemVolsize = (LinearLayout) ViewFinder.findChildViewById(view, R.id.item_volsize);
                              if (itemVolsize != null) {
                                 missingId = R.id.item_voltype;
                                 ConstraintLayout itemVoltype = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.item_voltype);
                                 if (itemVoltype != null) {
                                    missingId = R.id.iv_compressionspinner;
                                    AppCompatImageView ivCompressionspinner = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_compressionspinner);
                                    if (ivCompressionspinner != null) {
                                       missingId = R.id.iv_dictsizespinner;
                                       AppCompatImageView ivDictsizespinner = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_dictsizespinner);
                                       if (ivDictsizespinner != null) {
                                          missingId = R.id.iv_voltype;
                                          AppCompatImageView ivVoltype = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_voltype);
                                          if (ivVoltype != null) {
                                             missingId = R.id.ll_volume_size_group;
                                             LinearLayout llVolumeSizeGroup = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_volume_size_group);
                                             if (llVolumeSizeGroup != null) {
                                                // The layout root must be a ScrollView, otherwise
                                                // this cast throws ClassCastException.
                                                ScrollView scrollView = (ScrollView)view;
                                                missingId = R.id.tv_name_compressionspinner;
                                                TextView tvNameCompressionspinner = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name_compressionspinner);
                                                if (tvNameCompressionspinner != null) {
                                                   missingId = R.id.tv_name_dictsizespinner;
                                                   TextView tvNameDictsizespinner = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name_dictsizespinner);
                                                   if (tvNameDictsizespinner != null) {
                                                      missingId = R.id.tv_name_voltype;
                                                      TextView tvNameVoltype = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name_voltype);
                                                      if (tvNameVoltype != null) {
                                                         missingId = R.id.tv_title_compressionspinner;
                                                         TextView tvTitleCompressionspinner = (TextView) ViewFinder.findChildViewById(
                                                            view, R.id.tv_title_compressionspinner
                                                         );
                                                         if (tvTitleCompressionspinner != null) {
                                                            missingId = R.id.tv_title_dictsizespinner;
                                                            TextView tvTitleDictsizespinner = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title_dictsizespinner);
                                                            if (tvTitleDictsizespinner != null) {
                                                               missingId = R.id.tv_title_recrecpercent;
                                                               TextView tvTitleRecrecpercent = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title_recrecpercent);
                                                               if (tvTitleRecrecpercent != null) {
                                                                  missingId = R.id.tv_title_voltype;
                                                                  TextView tvTitleVoltype = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title_voltype);
                                                                  if (tvTitleVoltype != null) {
                                                                     // Only some of the looked-up views go into the
                                                                     // binding. The icons and title texts are required to
                                                                     // exist but are not kept.
                                                                     this.binding = new AdvancedOptionsBinding(
                                                                        scrollView,
                                                                        cbVolpause,
                                                                        editRecvolnum,
                                                                        editVolsize,
                                                                        edtNameRecrecpercent,
                                                                        itemCompressionspinner,
                                                                        itemDictsizespinner,
                                                                        itemRecrecpercent,
                                                                        itemRecvolnum,
                                                                        itemVolsize,
                                                                        itemVoltype,
                                                                        llVolumeSizeGroup,
                                                                        tvNameCompressionspinner,
                                                                        tvNameDictsizespinner,
                                                                        tvNameVoltype
                                                                     );
                                                                     return scrollView;
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when one of the lookups above returned null. missingId still holds that
      // view's id.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The list order defines the numeric compMethod, so inserting or reordering labels changes
      // what every stored index means.
      ArrayList<String> methodList = new ArrayList<>();
      methodList.add(StringResources.getString(R.string.comp_store));
      methodList.add(StringResources.getString(R.string.comp_fastest));
      methodList.add(StringResources.getString(R.string.comp_fast));
      methodList.add(StringResources.getString(R.string.comp_normal));
      methodList.add(StringResources.getString(R.string.comp_good));
      methodList.add(StringResources.getString(R.string.comp_best));
      this.compSpinner = new OptionPopup(this.activity, this.binding.compAnchor);
      this.compSpinner.multiSelect = false;
      this.compSpinner.options = methodList;
      this.compSpinner.optionCallback = new MethodPickerListener(this);
      // Index 3 is the comp_normal label. This default is only shown until loadOptions applies the
      // stored compMethod.
      this.compSpinner.selectedIndex = 3;
      this.binding
         .compressionValueView
         .setText(this.compSpinner.getSelectedItem());
      // The position in this list must match the loop in loadOptions: 0 is B, 1 KB, 2 MB, 3 GB.
      // Adding a larger unit would also need that loop's bound raised.
      ArrayList<String> unitList = new ArrayList<>();
      unitList.add(StringResources.getString(R.string.b));
      unitList.add(StringResources.getString(R.string.kb));
      unitList.add(StringResources.getString(R.string.mb));
      unitList.add(StringResources.getString(R.string.gb));
      volUnitSpinner = new OptionPopup(activity, binding.volUnitAnchor);
      volUnitSpinner.multiSelect = false;
      volUnitSpinner.options = unitList;
      volUnitSpinner.selectedIndex = 2;
      volUnitSpinner.optionCallback = new VolUnitListener(this);
      binding.volUnitView.setText(volUnitSpinner.getSelectedItem());

      // Both popups must exist before this call because loadOptions sets their selectedIndex.
      // updateEnabledState runs afterwards so its format rule overrides the pause checkbox that
      // loadOptions set.
      ArchivingOptions options = this.activity.options;
      this.loadOptions(this.activity, options);
      this.updateEnabledState(this.activity);
      // The integer passed to each listener picks which action that listener runs when clicked.
      binding.volUnitAnchor.setOnClickListener(new OptionClickListener(this, 0));
      binding.dictAnchor.setOnClickListener(new ClickDispatcher(this, 6));
      binding.compAnchor.setOnClickListener(new ClickHandler2(this, 9));
      binding.volPauseBox.setOnClickListener(new OptionClickListener(this, 1));
   }

   /**
    * Safe to call before the view exists, since it returns early while binding is null. Any
    * exception thrown inside is printed and swallowed.
    */
   public final void updateEnabledState(GetArcNameActivity activity) {
      try {
         if (this.binding == null) {
            return;
         }

         ArchivingOptions options = activity.options;
         // Only format 0 enables the advanced controls. Any other value disables them.
         boolean _arcformat = options.arcFormat == 0;
         boolean _method = options.rar4;
         View[] arrayOfViews = new View[]{
            binding.dictAnchor,
            binding.dictValueView,
            binding.recoveryPercentLabel,
            binding.volPauseBox,
            binding.recoveryCountItem,
            binding.volUnitAnchor,
            binding.volTypeItem,
            binding.recoverySizeEdit,
            binding.volSizeEdit
         };
         View[] arrayOfViews1 = arrayOfViews;
         int count = arrayOfViews1.length;

         for(int i = 0; i < count; ++i) {
            View view = arrayOfViews1[i];
            // Null entries are skipped, so a binding field that failed to bind does not stop the
            // loop.
            if (view != null) {
               view.setEnabled(_arcformat);
               // Disabled controls are drawn at half opacity so they look inactive as well as
               // ignoring input.
               view.setAlpha(_arcformat ? 1.0F : 0.5F);
            }
         }

         // The checkbox is cleared whenever the format is not 0, even if the stored volPause is
         // true.
         binding.volPauseBox.setChecked((options.volPause && _arcformat));
         // The double negation reduces to: editable only when the pause checkbox is both enabled
         // and checked.
         binding.recVolNumEdit.setEnabled(!(!(binding.volPauseBox.isEnabled() && binding.volPauseBox.isChecked())));
         // The current label is captured before setupDictSpinner replaces the popup, because the
         // new popup starts at the default index.
         String previous = this.dictSpinner == null ? null : this.dictSpinner.getSelectedItem();
         this.setupDictSpinner(activity);
         // Free memory can change between calls, so the old label may no longer be offered. For
         // example, with a previous 64 MB label and a new maximum of 32 MB, indexOf returns -1 and
         // the default selection stays.
         int kept = previous == null ? -1 : this.dictSpinner.options.indexOf(previous);
         if (kept >= 0) {
            this.dictSpinner.selectedIndex = kept;
            this.binding.dictValueView.setText(previous);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Recomputes the allowed range, updates dictMin and dictSize, and installs a fresh popup whose
    * selection starts at the range's default index.
    */
   public final void setupDictSpinner(GetArcNameActivity activity) {
      ArchivingOptions options = activity.options;
      DictRange _dictRange = new DictRange();
      boolean _method = options.rar4;
      computeDictRange(_dictRange, _method);
      this.dictMin = _dictRange.dictMin;
      this.dictSize = _dictRange.dictSize;
      ArrayList<String> varList = new ArrayList<>();

      // One label per power of two from dictMin to dictMax inclusive, with the size in MB as the
      // format argument. A range of 8 to 256 gives six labels: 8, 16, 32, 64, 128 and 256.
      for(int size = _dictRange.dictMin; size <= _dictRange.dictMax; size *= 2) {
         String label = String.format(StringResources.getString(R.string.arcopt_dictionary), size);
         varList.add(label);
      }

      // A new popup is built on each call and the previous one is simply dropped.
      OptionPopup popup = new OptionPopup(activity, this.binding.dictAnchor);
      this.dictSpinner = popup;
      this.dictSpinner.multiSelect = false;
      this.dictSpinner.options = varList;
      this.dictSpinner.optionCallback = new CartActions.CartActionListener() {
            @Override
            public final void onItemSelected(String name, int position) {
               // A listener, when set, must be an ActionDispatcher2 or this cast throws.
               ChangeListener changeListener = AdvancedArcOptionsFragment.this.listener;
               if (changeListener != null) {
                  ((ActionDispatcher2) changeListener).cancelRequest();
               }

               // position indexes varList, which holds the same labels in the same order as
               // options.
               AdvancedArcOptionsFragment.this.dictSpinner.selectedIndex = position;
               AdvancedArcOptionsFragment.this.binding.dictValueView.setText(name);
               AdvancedArcOptionsFragment.this.dictSpinner.dismissPopup();
            }

            @Override
            public final void onItemRemoved(String s, int i) {
            }
         };
      // dictIndex is always a valid position, because computeDictRange caps it at one less than
      // the count of the same powers of two this loop produces.
      String selected = varList.get(_dictRange.dictIndex);
      this.dictSpinner.selectedIndex = _dictRange.dictIndex;
      this.binding.dictValueView.setText(selected);
   }

   @SuppressLint("SetTextI18n")
   public final void loadOptions(GetArcNameActivity activity, ArchivingOptions options) {
      // compMethod is used directly as the index, so it has to fall within the six compression
      // labels.
      this.compSpinner.selectedIndex = options.compMethod;
      this.binding.compressionValueView.setText(this.compSpinner.getSelectedItem());
      // Must run before the loop, because it refreshes dictMin and the option list that the loop
      // compares against.
      this.setupDictSpinner(activity);
      List<String> dictOptions = this.dictSpinner.options;
      int count = dictOptions == null ? 0 : dictOptions.size();

      for(int i = 0; i < count; ++i) {
         try {
            long currentSize = options.dictSize;
            int minSize = this.dictMin;
            // Compares the stored size against the i-th label converted to bytes. With dictMin 8
            // and i 2, the label is 32 MB, which is 33554432 bytes. The largest possible label is
            // 256 MB (268435456), so the int product cannot overflow. If nothing matches, the
            // default selection stays.
            if (currentSize == (minSize << i) * 1024 * 1024) {
               String label = dictOptions.get(i);
               this.dictSpinner.selectedIndex = i;
               this.binding.dictValueView.setText(label);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      int recoverySize = options.recoverySize;
      // Zero or a negative value leaves the field empty rather than showing 0.
      if (recoverySize > 0) {
         this.binding.recoverySizeEdit.setText(Integer.toString(recoverySize));
      } else {
         this.binding.recoverySizeEdit.setText("");
      }

      long volSize = options.volSize;
      if (volSize > 0L) {
         int unitIndex = 0;

         // Reduce the volume size to the largest unit that divides it evenly
         while(volSize % 1024L == 0L && unitIndex < 3) {
            volSize /= 1024L;
            ++unitIndex;
         }

         // The field is cleared and then appended to, rather than set in one step.
         this.binding.volSizeEdit.setText("");
         this.binding.volSizeEdit.append(String.valueOf(volSize));
         this.volUnitSpinner.selectedIndex = unitIndex;
         this.binding.volUnitView.setText(this.volUnitSpinner.getSelectedItem());
      } else {
         this.binding.volSizeEdit.setText("");
      }

      // Takes the stored flag as is. updateEnabledState, which runs after this in onViewCreated,
      // clears it when the format is not 0.
      this.binding.volPauseBox.setChecked(options.volPause);
      int recVolNum = options.recVolNum;
      if (recVolNum > 0) {
         this.binding.recVolNumEdit.setText(Integer.toString(recVolNum));
      } else {
         this.binding.recVolNumEdit.setText("");
      }
   }

   // Derives the dictionary size range (in MB) from free memory; RAR4 is limited to 4 MB.
   public static void computeDictRange(DictRange range, boolean rar4) {
      // Integer division, so any remainder below 1 MB is dropped.
      long availableRam = SystemF.getFreeMem() / 1024L / 1024L;
      int[] memoryThresholds = {96, 160, 256, 320, 512, 640, 1024, 2048};

      range.dictMax = 1;

      // dictMax doubles once for each threshold that free memory strictly exceeds, stopping at the
      // first one it does not. For example, 300 MB free passes 96, 160 and 256 and fails 320,
      // giving 8. Above 2048 MB the result is the top value of 256.
      for (int i = 0; i < memoryThresholds.length && availableRam > memoryThresholds[i]; i++) {
         range.dictMax *= 2;
      }

      if (rar4 && range.dictMax > 4) {
         range.dictMax = 4;
      }

      // The range spans at most a factor of 32. A maximum of 256 gives 8, while a maximum of 8
      // gives 0 from the division, which is raised to 1.
      range.dictMin = Math.max(range.dictMax / 32, 1);

      // Counts the powers of two from dictMin to dictMax inclusive, the same sequence
      // setupDictSpinner turns into labels.
      int bucketCount = 0;
      for (int i = range.dictMin; i <= range.dictMax; i *= 2) {
         bucketCount++;
      }

      // The default is the third entry, or the last one when fewer than three exist. For 8 to 256
      // there are six entries, so the index is 2 and dictSize is 8 shifted left by 2, which is 32.
      // For a maximum of 1 there is one entry, giving index 0 and size 1.
      int defaultIndex = Math.min(bucketCount - 1, 2);

      range.dictIndex = defaultIndex;
      range.dictSize = range.dictMin << defaultIndex;
   }

   /**
    * Mutable result holder filled in by computeDictRange. The sizes are in MB, and dictIndex is a
    * position in the label list.
    */
   public static final class DictRange {
      public int dictMin;
      public int dictSize;
      public int dictMax;
      public int dictIndex;
   }

   /**
    * Declares no methods. The dictionary callback relies on the held instance also being an
    * ActionDispatcher2.
    */
   public interface ChangeListener {
   }
}
