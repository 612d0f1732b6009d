/*
 * Handles the article menu by comparing the clicked item's label with four fixed strings: save,
 * clear, save-and-publish and discard. A label matching none of them does nothing beyond closing
 * the dialog.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.dialog.ActionItemListener;
import com.valrabex.bt.dialog.OptionListDialog;

/**
 * 菜单点击
 */
class ArticleMenuClickListener implements ActionItemListener
{
    final ArticlePublishFra fragment;

    final OptionListDialog dialog;

    ArticleMenuClickListener(ArticlePublishFra fragment, OptionListDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int index, String text, View actionItemView)
    {
        // The dialog is dismissed before any branch runs, so it closes even when a validation
        // check below fails.
        dialog.dismiss();

        // 保存文章
        if ("保存文章".equals(text))
        {
            fragment.backAndSave();

            fragment.showToast("保存成功");
        } else if ("清空内容".equals(text))
        {
            // 清空内容
            fragment.backAndClear();
        } else if ("保存并发布".equals(text))
        {
            // 保存并发布
            fragment.editor.setTitle(fragment.titleView.getTitle());

            // Title and content items are copied into the editor before validation. The editor
            // therefore holds the current text even when a check fails and nothing is published.
            fragment.editor.setContent_list(fragment.editorAdapter.getItems());

            // Checks run in the order title, body, pictures, and only the first failing one shows
            // its toast. publishArticle runs only when all three pass.
            if (StringUtils.isBlank(fragment.titleView.getTitle()))
            {
                fragment.showToast("标题不可为空");
            } else if (!fragment.hasContent())
            {
                fragment.showToast("文章正文不可为空");
            } else if (!fragment.hasPictures())
            {
                fragment.showToast("请至少添加一张图片");
            } else
            {
                fragment.publishArticle();
            }
        } else if ("放弃修改".equals(text))
        {
            // 放弃修改
            fragment.finishActivity();
        }
    }
}
