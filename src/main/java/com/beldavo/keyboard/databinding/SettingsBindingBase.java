/*
 * Abstract base for the settings binding; it passes the component, root and field count to
 * ViewDataBinding and exposes the settings Button as a public final field.
 */
package com.beldavo.keyboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public final Button settingsBtn;

  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button settingsBtn, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsBtn = settingsBtn;
  }
}
