/*
 * Holds the start screen's selection state: the bearing amounts read from an integer array
 * resource, the arrangements offered for the chosen amount, and the chosen amount and arrangement.
 * The UI calls selectAmount first, which marks one amount, clears the arrangement and loads the
 * matching arrangement list; selectArrangement then marks one entry of that list. amountPositive
 * and canConfirm are derived from the chosen amount and arrangement, so observers update without
 * further calls. resetSettings only forwards to BearingStorage.clear.
 */
package com.soltador.skfbearingdatakit.ui.init;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.soltador.skfbearingdatakit.R;
import com.soltador.skfbearingdatakit.connectivity.BearingStorage;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingAmount;
import com.soltador.skfbearingdatakit.ui.utils.models.BearingArrangement;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StartViewModel extends ViewModel {
    /**
     * Chosen arrangement text; an empty string means none is chosen, and the validator treats it
     * as not confirmable.
     */
    private final MutableLiveData<String> _arrangement;

    private final MutableLiveData<List<BearingArrangement>> _arrangements;

    /**
     * Chosen amount; -1 means nothing is chosen yet, which keeps amountPositive false.
     */
    private final MutableLiveData<Integer> _amount;

    private final LiveData<Boolean> amountPositive;
    private final MutableLiveData<List<BearingAmount>> _amounts;

    private final LiveData<Boolean> canConfirm;
    private final Resources resources;

    // Confirmation needs more than one bearing and a chosen arrangement
    static final class AmountAndArrangementValidator<I, O> implements Function1<String, Boolean> {
        final Integer amount;

        @Override // kotlin.jvm.functions.Function1
        public final Boolean invoke(String arrangement) {
            boolean valid;
            if (this.amount.intValue() <= 1 || Intrinsics.areEqual(arrangement, "")) {
                valid = false;
            } else {
                valid = true;
            }
            return Boolean.valueOf(valid);
        }

        AmountAndArrangementValidator(Integer amount) {
            this.amount = amount;
        }
    }

    static final class AmountPositiveMapper<I, O> implements Function1<Integer, Boolean> {
        public static final AmountPositiveMapper INSTANCE = new AmountPositiveMapper();

        @Override // kotlin.jvm.functions.Function1
        public final Boolean invoke(Integer num) {
            // -1 is the start value, so any amount that has been set, even 0, yields true.
            return Boolean.valueOf(num.intValue() > -1);
        }
    }

    public StartViewModel(Resources resources) {
        this.resources = resources;
        this._amount = new MutableLiveData<>(Integer.valueOf(-1));
        this._arrangement = new MutableLiveData<>("");
        this._amounts = new MutableLiveData<>();
        this._arrangements = new MutableLiveData<>();
        this.amountPositive = Transformations.map(this._amount, AmountPositiveMapper.INSTANCE);
        // Each new amount swaps in a fresh map over _arrangement whose validator captures that
        // amount, so canConfirm follows both values: with amount 3 and arrangement "" it is false,
        // and a later non-empty arrangement makes it true without the amount changing.
        this.canConfirm = Transformations.switchMap(this._amount, new Function1<Integer, LiveData<Boolean>>() {
            @Override
            public final LiveData<Boolean> invoke(Integer amount) {
                return Transformations.map(access$get_arrangement$p(StartViewModel.this), new AmountAndArrangementValidator<>(amount));
            }
        });
        int[] intArray = resources.getIntArray(R.array.spinner_amount);
        Iterable<Integer> amountValues = ArraysKt.asIterable(intArray);
        // The list is presized to the array length, and every amount starts unselected.
        ArrayList<BearingAmount> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(amountValues, 10));
        for (Integer value : amountValues) {
            arrayList.add(new BearingAmount(value.intValue(), false));
        }
        // postValue delivers the list later on the main thread, unlike the setValue calls in the
        // select methods, which update at once.
        this._amounts.postValue(arrayList);
        // The arrangement list stays null until an amount is chosen.
        this._arrangements.postValue(null);
    }

    /**
     * Lets the anonymous switchMap function in the constructor read the private arrangement field.
     */
    public static final MutableLiveData access$get_arrangement$p(StartViewModel startViewModel) {
        return startViewModel._arrangement;
    }

    private final void updateArrangements(int amount) {
        List<BearingArrangement> list;
        // String array resource listing the arrangements for the chosen amount
        int res;
        if (amount == 2) {
            res = R.array.arrangement_2;
        } else if (amount == 3) {
            res = R.array.arrangement_3;
        } else if (amount == 4) {
            res = R.array.arrangement_4;
        } else if (amount == 5) {
            res = R.array.arrangement_5;
        } else if (amount != 6) {
            res = -1;
        } else {
            res = R.array.arrangement_6;
        }
        if (res != -1) {
            String[] stringArray = this.resources.getStringArray(res);
            Iterable<String> values = ArraysKt.asIterable(stringArray);
            ArrayList<BearingArrangement> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (String value : values) {
                arrayList.add(new BearingArrangement(value, false));
            }
            list = arrayList;
        } else {
            list = null;
        }
        // setValue must run on the main thread, so selectAmount must be called there too.
        this._arrangements.setValue(list);
    }

    public final void resetSettings() {
        BearingStorage.clear();
    }

    public final LiveData<Boolean> getCanConfirm() {
        return this.canConfirm;
    }

    public final LiveData<Boolean> getAmountPositive() {
        return this.amountPositive;
    }

    public final LiveData<List<BearingAmount>> getAmounts() {
        return this._amounts;
    }

    public final LiveData<List<BearingArrangement>> getArrangements() {
        return this._arrangements;
    }

    public final LiveData<String> getArrangement() {
        return this._arrangement;
    }

    public final void selectAmount(int amount) {
        List<BearingAmount> amounts = this._amounts.getValue();
        if (amounts != null) {
            for (BearingAmount bearingAmount : amounts) {
                // Flags are changed in place; at most one entry ends up selected, and none if no
                // value matches.
                bearingAmount.setSelected(bearingAmount.getValue() == amount);
            }
        }
        // Setting the same list again makes LiveData notify observers of the in-place flag
        // changes.
        this._amounts.setValue(this._amounts.getValue());
        this._amount.setValue(Integer.valueOf(amount));
        // Clearing the arrangement before loading the new list drops canConfirm to false until an
        // arrangement for the new amount is picked.
        this._arrangement.setValue("");
        updateArrangements(amount);
    }

    public final void selectArrangement(String newArrangement) {
        List<BearingArrangement> arrangements = this._arrangements.getValue();
        if (arrangements != null) {
            for (BearingArrangement bearingArrangement : arrangements) {
                // Matches by arrangement text; a text not in the list leaves every entry
                // unselected but is still stored as the chosen arrangement.
                bearingArrangement.setSelected(Intrinsics.areEqual(bearingArrangement.getArrangement(), newArrangement));
            }
        }
        this._arrangements.setValue(this._arrangements.getValue());
        this._arrangement.setValue(newArrangement);
    }
}
