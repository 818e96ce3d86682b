/*
 * Supplies the pages of a two-page color chooser: page 0 is a preset palette, and any other
 * position is a free color picker. The page count and titles come from
 * ColorPickerDialog.COLOR_TYPE. Both pages report a choice the same way, by storing it on the
 * app-wide AppApplication instance as an upper-case hex string without alpha. Whichever page the
 * user touched last therefore sets the color.
 */
package galtetro.unseenmessage.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.thebluealliance.spectrum.SpectrumPalette;

import galtetro.unseenmessage.AppApplication;
import galtetro.unseenmessage.R;
import galtetro.unseenmessage.common.widget.dialog.ColorPickerDialog;

public class ColorPickerAdapter extends PagerAdapter {

    private Context mContext;

    public ColorPickerAdapter(Context context){
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Only position 0 gets the palette, so every other index builds another picker page.
        return position == 0 ? colorPaletteViewHolder(collection) : colorPickerViewHolder(collection);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return ColorPickerDialog.COLOR_TYPE.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the page key, so an identity check
        // is enough to match them.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ColorPickerDialog.COLOR_TYPE[position];
    }

    /*
     *
     * Color picker
     *
     * */
    private ViewGroup colorPickerViewHolder(final ViewGroup collection) {
        // Inflated with attachToRoot false so that it is added to the pager exactly once, just
        // before being returned.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_color_picker, collection, false);

        ColorPickerView colorPicker = (ColorPickerView) layout.findViewById(R.id.color_picker);
        colorPicker.setAlphaSliderVisible(false);
        colorPicker.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                // For an opaque color, toHexString gives eight digits with alpha first, so
                // 0xFF0084FF becomes "ff0084ff", and dropping two characters and upper-casing
                // leaves "0084FF".
                AppApplication.getInstance().setColor(Integer.toHexString(color).substring(2).toUpperCase());
            }
        });

        collection.addView(layout);
        return layout;
    }

    /*
     *
     * Color palette
     *
     * */
    private ViewGroup colorPaletteViewHolder(final ViewGroup collection){
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_color_palette, collection, false);

        SpectrumPalette spectrumPalette = (SpectrumPalette) layout.findViewById(R.id.color_palette);
        spectrumPalette.setOnColorSelectedListener(new SpectrumPalette.OnColorSelectedListener() {
            @Override
            public void onColorSelected(@ColorInt int color) {
                AppApplication.getInstance().setColor(Integer.toHexString(color).substring(2).toUpperCase());
            }
        });

        collection.addView(layout);
        return layout;
    }
}
