/*
 * Declares a callback that receives a key's primary code, alternative codes and label.
 */
package com.beldavo.keyboard.views.inputmethodview;

public interface KeyCodesListener  {
    void onCodesUpdated(int primaryKeyCode, int[] alternativeKeyCodes, String keyLabel);
}
