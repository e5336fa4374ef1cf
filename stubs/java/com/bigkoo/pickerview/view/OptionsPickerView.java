// Stand-in for the Android-PickerView library (not served): up to three linked option wheels in a plain dialog.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        contentContainer.removeAllViews();
        wheel1 = addWheel(null);
        wheel2 = options2Items != null ? addWheel(null) : null;
        wheel3 = options3Items != null ? addWheel(null) : null;
        NumberPicker.OnValueChangeListener linked = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1 && wheel2 != null) {
                    fill(wheel2, options2Items.get(index(wheel1, options1Items.size())), 0);
                }
                if (wheel3 != null) {
                    List<List<T>> areas = options3Items.get(index(wheel1, options1Items.size()));
                    fill(wheel3, areas.get(index(wheel2, areas.size())), 0);
                }
            }
        };
        wheel1.setOnValueChangedListener(linked);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(linked);
        }
        setSelectOptions(0);
    }

    public void setSelectOptions(int option1) {
        if (options1Items == null) {
            return;
        }
        fill(wheel1, options1Items, option1);
        if (wheel2 != null) {
            fill(wheel2, options2Items.get(index(wheel1, options1Items.size())), 0);
        }
        if (wheel3 != null) {
            List<List<T>> areas = options3Items.get(index(wheel1, options1Items.size()));
            fill(wheel3, areas.get(index(wheel2, areas.size())), 0);
        }
    }

    private void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * The wheel's index, kept inside a list of the given size (the wheel may not have followed a
     * change made without its listener).
     */
    private static int index(NumberPicker wheel, int size) {
        return wheel == null ? 0 : Math.max(0, Math.min(wheel.getValue(), size - 1));
    }

    /**
     * Looks for getPickerViewText by reflection on any item. The library calls it only through its
     * IPickerViewData interface, so an item that has such a method without that interface shows
     * different text here.
     */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) {
            return;
        }
        int option1 = index(wheel1, options1Items.size());
        int option2 = 0;
        int option3 = 0;
        if (wheel2 != null) {
            option2 = index(wheel2, options2Items.get(option1).size());
        }
        if (wheel3 != null) {
            option3 = index(wheel3, options3Items.get(option1).get(option2).size());
        }
        mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
    }
}
