// Stand-in for Luban (not served): the app overrides either the indexed or the plain callbacks;
// Luban calls the indexed ones, which by default hand on to the plain ones.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    default void onStart() {
    }

    default void onSuccess(File file) {
    }

    default void onError(Throwable e) {
    }

    default void onSuccess(int index, File file) {
        onSuccess(file);
    }

    default void onError(int index, Throwable e) {
        onError(e);
    }
}
