// Stand-in for PictureSelector v3's basic.PictureSelector (the build uses the served v2): the
// media chosen in a selector result, read by v2's PictureSelector.
package com.luck.picture.lib.basic;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelector {

    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        return new ArrayList<>(com.luck.picture.lib.PictureSelector.obtainMultipleResult(data));
    }
}
