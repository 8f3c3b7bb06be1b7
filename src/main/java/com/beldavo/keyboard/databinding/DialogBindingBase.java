/*
 * Abstract base for the dialog binding; its constructor passes the component, root and local field
 * count on to ViewDataBinding.
 */
package com.beldavo.keyboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
  protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, TextView negativeButton, TextView positiveButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
