/*
 * Binds three text fields inside a parent view, each capped at 40 characters and paired with a
 * clear button. onInitView binds them in order. Each step looks up the button and field by id,
 * gives the button a listener that empties the field, and gives the field a watcher that shows or
 * hides the button as text appears or disappears. The field references are assigned only in these
 * steps, so the getters return null until onInitView has run.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.ViewIds;

public class PImageEditFieldsHolder extends ExViewWidget
{
    EditText firstEdit;
    EditText secondEdit;
    EditText thirdEdit;

    public PImageEditFieldsHolder(Activity activity, View parent)
    {
        super(activity, parent);
    }

    private void bindFirstField(View parent)
    {
        ImageView clearBtn = (ImageView) parent.findViewById(ViewIds.iv_clear_first);
        // The listener keeps the holder, not the field, and reads firstEdit only when clicked, so
        // it works even though firstEdit is assigned on a later line.
        clearBtn.setOnClickListener(new ClearFirstFieldListener(this));

        firstEdit = (EditText) parent.findViewById(ViewIds.et_first);
        // The length filter caps the input at 40 characters.
        firstEdit.setFilters(new InputFilter[]
            { new InputFilter.LengthFilter(40) });
        // Moves the cursor to the end of whatever text the field already holds.
        firstEdit.setSelection(firstEdit.getEditableText().length());
        // The watcher is added last, so only later edits toggle the button; its first visibility
        // is whatever the layout gives it.
        firstEdit.addTextChangedListener(new FirstFieldWatcher(this, clearBtn));
    }

    private void bindSecondField(View parent)
    {
        ImageView clearBtn = (ImageView) parent.findViewById(ViewIds.iv_clear_second);
        clearBtn.setOnClickListener(new ClearSecondFieldListener(this));

        secondEdit = (EditText) parent.findViewById(ViewIds.et_second);
        // Same 40-character cap as the first field.
        secondEdit.setFilters(new InputFilter[]
            { new InputFilter.LengthFilter(40) });
        secondEdit.setSelection(secondEdit.getEditableText().length());
        secondEdit.addTextChangedListener(new SecondFieldWatcher(this, clearBtn));
    }

    private void bindThirdField(View parent)
    {
        ImageView clearBtn = (ImageView) parent.findViewById(ViewIds.iv_clear_third);
        clearBtn.setOnClickListener(new ClearThirdFieldListener(this));

        thirdEdit = (EditText) parent.findViewById(ViewIds.et_third);
        thirdEdit.setFilters(new InputFilter[]
            { new InputFilter.LengthFilter(40) });
        thirdEdit.setSelection(thirdEdit.getText().length());
        thirdEdit.addTextChangedListener(new ThirdFieldWatcher(this, clearBtn));
    }

    @Override
    protected void onInitView(View parent, Object... params)
    {
        bindFirstField(parent);
        bindSecondField(parent);
        bindThirdField(parent);
    }

    public EditText getFirstEdit()
    {
        return firstEdit;
    }

    public EditText getSecondEdit()
    {
        return secondEdit;
    }

    public EditText getThirdEdit()
    {
        return thirdEdit;
    }
}
