// Stand-in for androidx.databinding's DataBinderMapper (the data binding runtime is not served
// here): maps an inflated layout to its binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of other modules, asked for the layouts that this one does not map. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
