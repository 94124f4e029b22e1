/*
 * Configures an OptionsPickerView through chained calls, each returning the same builder, then
 * hands it out from pickView after making all columns non-cyclic and preselecting index 0. The
 * confirm listener looks up the chosen item in the list given to dataSource, so dataSource must
 * run before a selection is confirmed.
 */
package org.pelvavo.client.builder;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class PickViewBuilder {
    Activity ctx;
    OptionsPickerView pickerView;
    ArrayList arrayList;

    public PickViewBuilder(Activity ctx) {
        this.ctx = ctx;
        pickerView = new OptionsPickerView<>(ctx);
    }

    public static PickViewBuilder builder(Activity ctx) {
        return new PickViewBuilder(ctx);
    }

    public PickViewBuilder title(String title) {
        pickerView.setTitle(title);
        return this;
    }

    public PickViewBuilder dataSource(ArrayList arrayList) {
        this.arrayList = arrayList;
        pickerView.setPicker(arrayList);
        return this;
    }

    public PickViewBuilder onConfirm(PickViewBuilderCallback callback) {
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first-column index picks the item; option2 and options3 are ignored.
                Object currObject = arrayList.get(options1);
                callback.onConfirm(currObject);
                // Dismissed after the callback returns, so the callback runs while the picker is
                // still showing.
                pickerView.dismiss();
            }
        });
        return this;
    }

    public OptionsPickerView pickView() {
        pickerView.setCyclic(false, false, false);
        pickerView.setSelectOptions(0, 0, 0);
        return pickerView;
    }
}
