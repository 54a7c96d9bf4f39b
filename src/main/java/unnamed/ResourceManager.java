/*
 * Keeps one shared instance that installs hooks on the TintManager, so tint lists, button color
 * lists and rating star drawables for known drawable resources come from these hooks. tintDrawable
 * applies a TintInfo to a drawable for a given view state. get, getTintList and getDrawable pass
 * through to the TintManager while holding this class's locks. install must run before the
 * instance is used, and get calls it on first use.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

public final class ResourceManager {
	/**
	 * Set once by install; every static entry point synchronizes on the class, so the instance is
	 * created only once.
	 */
	public static ResourceManager instance;
	/**
	 * Mode used by the hook's tintDrawable when no mode is given.
	 */
	public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
	public TintManager tintManager;

	public static void tintDrawable(Drawable drawable, TintInfo tint, final int[] viewState) {
		// A drawable that can be mutated must return itself from mutate; otherwise the filter
		// would land on an object the caller never sees, so the method logs and returns without
		// tinting.
		if (DrawableUtils.canSafelyMutateDrawable(drawable)
			&& drawable.mutate() != drawable) {
			Log.d("ResourceManagerInternal",
				"Mutated drawable is not the same instance as the input.");
			return;
		}
		// Apply a color filter only if a tint list or a tint mode has been set
		if (tint.hasTintList
			|| tint.hasTintMode) {
			// Without a tint list this stays null, which later removes the filter instead of
			// setting one.
			ColorStateList tintList = tint.hasTintList
				? tint.tintList
				: null;
			// Without a set mode, the TintManager's default mode is used.
			PorterDuff.Mode tintMode = tint.hasTintMode
				? tint.tintMode
				: TintManager.DEFAULT_MODE;
			// The color is chosen for the view's current state, with 0 when no state matches; for
			// example, a list that maps pressed to red yields red for a pressed state.
			drawable.setColorFilter(tintList != null && tintMode != null
				? TintManager.getPorterDuffColorFilter(tintList.getColorForState(viewState, 0), tintMode)
				: null);
		} else {
			drawable.clearColorFilter();
		}
		// On API level 23 and lower the drawable is also invalidated, so the new filter is drawn.
		if (Build.VERSION.SDK_INT <= 23) {
			drawable.invalidateSelf();
		}
	}

	/**
	 * Creates the instance and attaches the hooks the first time; later calls do nothing.
	 */
	public static synchronized void install() {
		if (instance == null) {
			instance = new ResourceManager();
			instance.tintManager = TintManager.get();
			TintManager tintManager = instance.tintManager;
			// The hooks let the TintManager ask this code for tint lists, rating drawables and
			// filters by resource id; the id arrays group resources that share a treatment.
			TintManager.Hooks hooks = new TintManager.Hooks() {
				public final int[] textFieldIds = {
					DrawableRes.abc_textfield_search_default_mtrl_alpha, DrawableRes.abc_textfield_default_mtrl_alpha, DrawableRes.abc_ab_share_pack_mtrl_alpha};
				public final int[] iconIds = {
					DrawableRes.abc_ic_commit_search_api_mtrl_alpha, DrawableRes.abc_seekbar_tick_mark_material, DrawableRes.abc_ic_menu_share_mtrl_alpha, DrawableRes.abc_ic_menu_copy_mtrl_am_alpha, DrawableRes.abc_ic_menu_cut_mtrl_alpha, DrawableRes.abc_ic_menu_selectall_mtrl_alpha, DrawableRes.abc_ic_menu_paste_mtrl_am_alpha};
				public final int[] activatedIds = {
					DrawableRes.abc_textfield_activated_mtrl_alpha, DrawableRes.abc_textfield_search_activated_mtrl_alpha, DrawableRes.abc_cab_background_top_mtrl_alpha, DrawableRes.abc_text_cursor_material, DrawableRes.abc_text_select_handle_left_mtrl, DrawableRes.abc_text_select_handle_middle_mtrl, DrawableRes.abc_text_select_handle_right_mtrl};
				public final int[] popupIds = {
					DrawableRes.abc_popup_background_mtrl_mult, DrawableRes.abc_cab_background_internal_bg, DrawableRes.abc_menu_hardkey_panel_mtrl_mult};
				public final int[] tabIds = {
					DrawableRes.abc_tab_indicator_material, DrawableRes.abc_textfield_search_material};
				public final int[] checkableIds = {
					DrawableRes.abc_btn_check_material, DrawableRes.abc_btn_radio_material, DrawableRes.abc_btn_check_material_anim, DrawableRes.abc_btn_radio_material_anim};

				/**
				 * Returns the tint list for the given drawable resource, or null if it has none.
				 */
				public final ColorStateList getTintList(Context context, int resId) {
					// The ids are tested in an if-else chain, so the first match wins, and any id
					// not covered returns null.
					if (resId == DrawableRes.abc_edit_text_material) {
						return AppResources.getColorStateList(context, ColorRes.abc_tint_edittext);
					} else if (resId == DrawableRes.abc_switch_track_mtrl_alpha) {
						return AppResources.getColorStateList(context, ColorRes.abc_tint_switch_track);
					} else if (resId == DrawableRes.abc_switch_thumb_material) {
						// The states are ordered disabled, checked, then the empty set; a
						// ColorStateList takes the first matching state, so the empty set must
						// come last as the catch-all.
						final int[][] states = new int[3][];
						final int[] colors = new int[3];

						int colorSwitchThumbNormal = AttrRes.colorSwitchThumbNormal;
						final ColorStateList thumbColor = ThemeUtils.resolveColorStateList(context,
								colorSwitchThumbNormal);
						// A stateful theme list supplies its own disabled color and default color;
						// otherwise the disabled color is derived from the single theme color.
						if (thumbColor != null && thumbColor.isStateful()) {
							// If we have a valid ColorStateList for the
							// colorSwitchThumbNormal attribute, use it

							// Disabled state
							states[0] = ThemeUtils.DISABLED_STATE_SET;
							colors[0] = thumbColor.getColorForState(states[0], 0);

							// Checked state
							states[1] = ThemeUtils.CHECKED_STATE_SET;
							colors[1] = ThemeUtils.resolveColor(context, AttrRes.colorControlActivated);

							// Unchecked state
							states[2] = ThemeUtils.EMPTY_STATE_SET;
							colors[2] = thumbColor.getDefaultColor();
						} else {
							// Otherwise resolve each state's color from the theme

							// Disabled state
							states[0] = ThemeUtils.DISABLED_STATE_SET;
							colors[0] = ThemeUtils.resolveDisabledColor(context,
									colorSwitchThumbNormal);

							// Checked state
							states[1] = ThemeUtils.CHECKED_STATE_SET;
							colors[1] = ThemeUtils.resolveColor(context, AttrRes.colorControlActivated);

							// Unchecked state
							states[2] = ThemeUtils.EMPTY_STATE_SET;
							colors[2] = ThemeUtils.resolveColor(context, colorSwitchThumbNormal);
						}
						return new ColorStateList(states, colors);
					} else if (resId == DrawableRes.abc_btn_default_mtrl_shape) {
						final int btnColorDefault = ThemeUtils.resolveColor(context,
								AttrRes.colorButtonNormal);
						return createButtonTintList(context, btnColorDefault);
					} else if (resId == DrawableRes.abc_btn_borderless_material) {
						// Borderless buttons use 0 as the base color, so pressed and focused show
						// only the highlight laid over transparent.
						return createButtonTintList(context, 0);
					} else if (resId == DrawableRes.abc_btn_colored_material) {
						return createButtonTintList(context, ThemeUtils.resolveColor(context,
								AttrRes.colorAccent));
					} else if (resId == DrawableRes.abc_spinner_mtrl_am_alpha
						|| resId == DrawableRes.abc_spinner_textfield_background_material) {
						return AppResources.getColorStateList(context, ColorRes.abc_tint_spinner);
					} else if (containsId(iconIds, resId)) {
						return ThemeUtils.resolveColorStateList(context,
								AttrRes.colorControlNormal);
					} else if (containsId(tabIds, resId)) {
						return AppResources.getColorStateList(context, ColorRes.abc_tint_default);
					} else if (containsId(checkableIds, resId)) {
						return AppResources.getColorStateList(context, ColorRes.abc_tint_btn_checkable);
					} else if (resId == DrawableRes.abc_seekbar_thumb_material) {
						return AppResources.getColorStateList(context, ColorRes.abc_tint_seek_thumb);
					}
					return null;
				}

				public final ColorStateList createButtonTintList(Context context, int baseColor) {
					// Four states: disabled, pressed, focused, and last the empty set as the
					// enabled default, since the first matching state wins.
					final int[][] states = new int[4][];
					final int[] colors = new int[4];
					final int colorControlHighlight = ThemeUtils.resolveColor(context,
							AttrRes.colorControlHighlight);
					final int disabledColor = ThemeUtils.resolveDisabledColor(context,
							AttrRes.colorButtonNormal);
					// Disabled state
					states[0] = ThemeUtils.DISABLED_STATE_SET;
					colors[0] = disabledColor;
					states[1] = ThemeUtils.PRESSED_STATE_SET;
					// Pressed and focused lay the highlight over the base color; for example, a
					// half-transparent white over opaque black gives a mid gray.
					colors[1] = ColorUtils.compositeColors(colorControlHighlight,
							baseColor);
					states[2] = ThemeUtils.FOCUSED_STATE_SET;
					colors[2] = ColorUtils.compositeColors(colorControlHighlight,
							baseColor);
					// Default enabled state
					states[3] = ThemeUtils.EMPTY_STATE_SET;
					colors[3] = baseColor;
					return new ColorStateList(states, colors);
				}

				public final LayerDrawable createRatingDrawable(TintManager tintManager,
															Context context, final int iconSize) {
					// iconSize is a dimension resource id, and its pixel size decides whether the
					// star bitmaps can be used as they are.
					final int iconDimen = context.getResources().getDimensionPixelSize(iconSize);
					// Now create the layer list for the appropriate star states.
					final Drawable empty = tintManager.getDrawable(context,
						DrawableRes.abc_star_black_48dp);
					final Drawable half = tintManager.getDrawable(context,
						DrawableRes.abc_star_half_black_48dp);
					final BitmapDrawable background,
						secondary,
						primary;
					// An empty-star bitmap that is already the target size becomes the background,
					// and primary wraps the same bitmap; otherwise the star is drawn into a new
					// square bitmap of that size.
					if (empty instanceof BitmapDrawable
						&& empty.getIntrinsicWidth() == iconDimen
						&& empty.getIntrinsicHeight() == iconDimen) {
						BitmapDrawable bitmapDrawable = ((BitmapDrawable) empty);
						background = bitmapDrawable;
						primary = new BitmapDrawable(bitmapDrawable.getBitmap());
					} else {
						Bitmap starBitmap = Bitmap.createBitmap(iconDimen,
							iconDimen, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(starBitmap);
						empty.setBounds(0, 0, iconDimen, iconDimen);
						empty.draw(canvas);
						background = new BitmapDrawable(starBitmap);
						primary = new BitmapDrawable(starBitmap);
					}
					// Repeating along x lets the primary star tile across the bar's width.
					primary.setTileModeX(Shader.TileMode.REPEAT);
					if (half instanceof BitmapDrawable
						&& half.getIntrinsicWidth() == iconDimen
						&& half.getIntrinsicHeight() == iconDimen) {
						secondary = (BitmapDrawable) half;
					} else {
						Bitmap starBitmap = Bitmap.createBitmap(iconDimen,
							iconDimen, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(starBitmap);
						half.setBounds(0, 0, iconDimen, iconDimen);
						half.draw(canvas);
						secondary = new BitmapDrawable(starBitmap);
					}
					// The layers are ordered background, secondary, primary and tagged with the
					// platform ids that progress bars use to find each layer.
					LayerDrawable ratingDrawable = new LayerDrawable(new Drawable[]{
						background, secondary, primary});
					ratingDrawable.setId(0, android.R.id.background);
					ratingDrawable.setId(1, android.R.id.secondaryProgress);
					ratingDrawable.setId(2, android.R.id.progress);
					return ratingDrawable;
				}

				public final void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {
					// A drawable that passes canSafelyMutateDrawable is mutated first, so the
					// filter does not reach other users of its shared state; any other drawable
					// gets the filter directly.
					Drawable mutated = DrawableUtils.canSafelyMutateDrawable(drawable) ? drawable.mutate() : drawable;
					mutated.setColorFilter(ResourceManager.getColorFilter(
						color, mode == null ? DEFAULT_MODE : mode));
				}

				// Linear scan that returns false for an empty array.
				public final boolean containsId(int[] ids, final int resId) {
					for (int id : ids) {
						if (id == resId) {
							return true;
						}
					}
					return false;
				}
			};
			// The assignment is made holding the TintManager's lock as well as this class's lock.
			synchronized (tintManager) {
				tintManager.hooks = hooks;
			}
		}
	}

	/**
	 * Installs on the first call; the null check inside install makes the extra check harmless.
	 */
	public static synchronized ResourceManager get() {
		if (instance == null) {
			install();
		}
		return instance;
	}

	/**
	 * Delegates to the TintManager's filter factory and synchronizes on the class, like install
	 * and get.
	 */
	public static synchronized PorterDuffColorFilter getColorFilter(final int color,
																   final PorterDuff.Mode mode) {
		return TintManager.getPorterDuffColorFilter(color, mode);
	}

	/**
	 * Instance methods lock on the instance, which is a different lock from the one the static
	 * methods use.
	 */
	public final synchronized ColorStateList getTintList(Context context, int resId) {
		return tintManager.getTintList(context, resId);
	}

	public final synchronized Drawable getDrawable(Context context, int resId) {
		return tintManager.getDrawable(context, resId);
	}
}
