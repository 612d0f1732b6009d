/*
 * Binds one paragraph of an article being edited to an EditText and turns Enter and Delete into
 * changes to the adapter's list of items. bind copies text, hint, colour and size from the item at
 * `position`, then updateFocus either takes focus and places the cursor or drops focus. Each edit
 * is written back into the item and reported through refreshParent. Enter splits the paragraph at
 * the cursor and passes the rest to addText. Delete at offset 0 merges the paragraph into a
 * preceding text item. Focus and cursor offset live in the adapter so that a reused holder can
 * restore them.
 */
package com.valrabex.bt.adapter.article;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.DebugLog;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.theme.ThemeManager;

/**
 * Holder for a text paragraph of an article being edited.
 */
public final class ArticleTextViewHolder extends BaseArticleViewHolder implements TextWatcher,
                                                                                  View.OnClickListener,
                                                                                  View.OnFocusChangeListener,
                                                                                  View.OnKeyListener
{

    // Constructors
    public ArticleTextViewHolder(View itemView, ArticleContentAdapter adapter)
    {
        // The base constructor calls initViews here, before adapter is set on the next line, so
        // initViews must not use adapter.
        super(itemView);
        this.adapter = adapter;
    }

    // Delegates
    private ArticleContentAdapter adapter;

    // Fields
    private EditText editText;
    private int mergePosition; // stupid way to record the last focus postion on delete key

    /**
     * The hint shows only when the text is empty, this is item 0 and the adapter holds exactly one
     * item. Otherwise it is cleared, because holders are reused and may still carry it from an
     * earlier bind. The colour depends on the boolean that ThemeManager.initIfNeeded() returns.
     */
    private void bindText(ArticleContentText articleContentText)
    {
        if (StringUtils.isEmpty(articleContentText.getText_content()) && position == 0 &&
            adapter.getSize() == 1)
        {
            editText.setHint("正文");
        }
        else
        {
            editText.setHint("");
        }
        // setText fires this holder's own afterTextChanged, which writes the same text back to the
        // item and calls refreshParent.
        editText.setText(articleContentText.getText_content());
        editText.setTag(position);
        if (ThemeManager
                .getInstance()
                .initIfNeeded())
        {
            editText.setTextColor(Color.parseColor("#a9a9a9"));
        }
        else
        {
            editText.setTextColor(Color.parseColor("#666666"));
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    }

    /**
     * Returns true for both the down and the up event, so the EditText never inserts its own line
     * break; only the up event splits the paragraph. Example: "hello world" with the cursor at 5
     * leaves "hello" here and creates " world". With "ab\ncd" and the cursor at 3, the text before
     * the cursor is "ab\n", its trailing newline is dropped, and the result is "ab" and "cd".
     */
    private boolean handleEnterKey(KeyEvent event, String content, int cursorPostion)
    {
        if (event.getAction() == KeyEvent.ACTION_UP)
        {
            ArticleContentType articleContentType = (ArticleContentType) adapter.getItem(position);
            ArticleContentText currentContentText = null;
            if (articleContentType instanceof ArticleContentText)
            {
                currentContentText = (ArticleContentText) articleContentType;
            }
            if (currentContentText == null)
            {
                return false;
            }
            if (cursorPostion != 0 && !StringUtils.isEmpty(content))
            {
                String beforeTxt = content.substring(0, cursorPostion);
                if (beforeTxt.endsWith("\n"))
                {
                    currentContentText.setText_content(beforeTxt.substring(0, beforeTxt.length() - 1));
                }
                else
                {
                    currentContentText.setText_content(beforeTxt);
                }
            }
            else if (cursorPostion == 0)
            {
                // With the cursor at 0, this paragraph becomes empty and the whole text moves to
                // the new item.
                currentContentText.setText_content("");
            }
            //将剩余文案创建为新的分段
            ArticleContentText articleContentTextAfter = new ArticleContentText();
            articleContentTextAfter.setText_type(2);
            articleContentTextAfter.setText_content(StringUtils.isEmpty(content) ? "" :
                                                    content.substring(cursorPostion, content.length
                                                            ()));
            adapter.addText(articleContentTextAfter);
            // placeCursor reads this offset, so the holder that next gains focus starts with its
            // cursor at 0.
            adapter.setCursorPosition(0);
        }
        return true;
    }

    /**
     * Acts only when the cursor is at offset 0 and the previous item is text. In that case both
     * key events are consumed, so the EditText does not apply its own delete. In every other case
     * the incoming isHandled is returned unchanged.
     */
    private boolean handleDeleteKey(KeyEvent event, boolean isHandled, String content,
                                    int cursorPosition)
    {
        if (cursorPosition == 0)
        {
            ArticleContentType preContentType = (ArticleContentType) adapter.getItem(position - 1);
            if (preContentType instanceof ArticleContentText)
            {
                if (event.getAction() == KeyEvent.ACTION_UP)
                {
                    // An up event at the position already recorded only resets the record. Two up
                    // events in a row for the same position therefore cause a single merge.
                    if (mergePosition == position)
                    {
                        mergePosition = 0;
                    }
                    else
                    {
                        mergePosition = position;
                        // The previous item's length is read before addTextContent runs, so the
                        // cursor lands where the two texts join. For example, if the previous item
                        // is "abc", the cursor is set to 3.
                        adapter.setCursorPosition(((ArticleContentText) preContentType)
                                .getTextContentLength());
                        adapter.setFocusedPosition(position - 1);
                        ((ArticleContentText) preContentType).addTextContent(content);
                        adapter.removeTextItem(position);
                    }
                }
                isHandled = true;
            }
        }
        return isHandled;
    }

    /**
     * requestFocus runs only when focus is missing. A gained focus also triggers onFocusChange,
     * which places the cursor too.
     */
    private void updateFocus()
    {
        if (position == adapter.getFocusedPosition())
        {
            if (!editText.isFocused())
            {
                editText.requestFocus();
            }
            placeCursor();
        }
        else
        {
            editText.clearFocus();
        }
    }

    /**
     * Puts the cursor at the adapter's saved cursor offset, kept within the text's length, or at 0
     * when the text is empty.
     */
    private void placeCursor()
    {
        if (!StringUtils.isEmpty(editText.getText()))
        {
            int length = editText.getText().length();
            // Math.min keeps the offset passed to setSelection within the text's length;
            // setSelection throws for an offset past it.
            editText.setSelection(Math.min(adapter.getCursorPosition(), length));
        }
        else
        {
            editText.setSelection(0);
        }
    }

    @Override
    public void bind()
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug("invalidateConvertView : " + position);
        }

        Object tag = adapter.getItem(position);

        // Unchecked cast: the adapter must bind this holder only to ArticleContentText items.
        ArticleContentText articleContentText = (ArticleContentText) tag;
        bindText(articleContentText);
        updateFocus();
    }

    @Override
    public void initViews(View root)
    {
        editText = (EditText) root.findViewById(ViewIds.text_content);
        editText.setOnKeyListener(this);
        editText.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
    }

    // region TextWatcher接口实现方法
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Non-text items are skipped, but refreshParent is called on every change.
        Object itemData = adapter.getItem(position);
        if (itemData instanceof ArticleContentText)
        {
            ArticleContentText articleContentText = (ArticleContentText) adapter.getItem(position);
            if (s != null)
            {
                articleContentText.setText_content(s.toString());
            }
        }
        adapter.refreshParent();
    }
    // endregion

    // region View.OnClickListener

    @Override
    public void onClick(View v)
    {
        // A click records this item as focused and notifies the adapter even when the EditText
        // already has focus.
        adapter.setFocusedPosition(position);
        adapter.notifyItemFocus(position, true);
    }

    //endregion

    // region View.OnFocusChangeListener接口实现方法
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (DebugLog.isEnabled())
        {
            DebugLog.debug("edit text has focus : " + hasFocus + " mPosition : " + position);
        }
        // On losing focus, the offset is saved only when it is non-zero. Leaving with the cursor
        // at 5 saves 5; leaving at 0 keeps the earlier saved value.
        if (hasFocus)
        {
            adapter.notifyItemFocus(position, true);
            adapter.setFocusedPosition(position);
            placeCursor();
        }
        else
        {
            if (editText.getSelectionStart() != 0)
            {
                adapter.setCursorPosition(editText.getSelectionStart());
            }
        }
    }
    // endregion

    // region View.OnKeyListener接口实现方法
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Key events from any other view return false. Keys other than Enter and Delete also
        // return false and reach the EditText as usual.
        if (v != editText)
        {
            return false;
        }
        boolean isHandled = false;
        String content = editText.getText().toString();
        //光标位置（文字选中状态时是选中文字的第一个字符的位置）
        int cursorPosition = editText.getSelectionStart();

        switch (keyCode)
        {
            //  Enter Key
            case KeyEvent.KEYCODE_ENTER:
                isHandled = handleEnterKey(event, content, cursorPosition);
                break;

            // Delete keyCode
            case KeyEvent.KEYCODE_DEL:
                isHandled = handleDeleteKey(event, isHandled, content, cursorPosition);
                break;
        }
        return isHandled;
    }
    //endregion
}
