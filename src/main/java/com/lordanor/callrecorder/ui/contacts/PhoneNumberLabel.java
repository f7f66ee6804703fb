/*
 * Maps a phone number to its main data string, which ContactItem uses when joining a contact's
 * numbers; checkNotNullExpressionValue throws if that data is null.
 */
package com.lordanor.callrecorder.ui.contacts;

import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberLabel extends Lambda<CharSequence> implements Function1<PhoneNumber, CharSequence> {
    public static final PhoneNumberLabel INSTANCE = new PhoneNumberLabel();
    public PhoneNumberLabel() {
        super(1);
    }

    @Override
    public final CharSequence invoke(PhoneNumber it) {
        String mainData = it.getMainData();
        Intrinsics.checkNotNullExpressionValue(mainData, "it.mainData");
        return mainData;
    }
}
