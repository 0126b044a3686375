/*
 * Binds the activity's expandList field to the expand_list view, looked up in a given source view
 * or in the window's decor view. unbind clears the field and drops the target, so a second call
 * throws IllegalStateException.
 */
package zenraren.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.quality_test.R;

public class AttestTypeActivity_ViewBinding implements Unbinder
{
    private AttestTypeActivity target;

    public AttestTypeActivity_ViewBinding(AttestTypeActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public AttestTypeActivity_ViewBinding(AttestTypeActivity target, View source)
    {
        this.target = target;

        target.expandList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'expandList'", ExpandableListView.class);
    }

    @Override
    public void unbind()
    {
        AttestTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandList = null;
    }
}
