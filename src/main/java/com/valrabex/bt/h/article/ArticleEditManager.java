/*
 * Broadcasts article editing events to subscribed listeners. Each public method passes an action
 * string and optional draft data to load, and dispatch matches that action against the five
 * constants below to call the matching listener method. Only saveDraft and reEditPublish carry
 * draft data. The other three pass null, which dispatch tolerates because their listener methods
 * take no data.
 */
package com.valrabex.bt.h.article;

import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.cache.AbstractRequestCache;

import java.util.List;

/**
 * 帖子编辑 管理。
 */
public class ArticleEditManager extends AbstractRequestCache<ArticleEditListener, ArticleEditDBer> {

    /**
     * These action keys are shared by the public methods and dispatch; an action not listed here
     * reaches dispatch without calling any listener.
     */
    private final String publishAction = "article_publish";
    private final String reEditPublishAction = "article_re_edit_publish";
    private final String saveDraftAction = "article_save_draft";
    private final String removeDraftAction = "article_remove_draft";
    private final String removeAction = "article_remove";

    private static ArticleEditManager instance;

    /**
     * 构造。
     */
    public ArticleEditManager() {

    }

    /**
     * 获取单例。
     *
     * @return ArticleEditManager
     */
    public static ArticleEditManager getInstance() {

        // Created lazily on the first call without locking; later calls return the same object.
        if (instance == null) {
            instance = new ArticleEditManager();
        }

        return instance;
    }

    /**
     * 销毁单例持有的任务。
     */
    public static void releaseInstance() {

        // destroy is called but instance is not cleared, so a later getInstance returns this same
        // object rather than a new one.
        if (instance != null) {
            instance.destroy();
        }
    }

    /**
     * 重新编辑发布。
     *
     */
    public void reEditPublish(ArticleEditDBer aeDBer) {

        // A null draft sends nothing, which also keeps dispatch from calling getArticleId on null
        // for this action.
        if(aeDBer!=null){
            load(true, reEditPublishAction, aeDBer);
        }
    }

    /**
     * 使用者订阅 将被分发监听事件。
     *
     * @param listeners 监听者
     * @param action  类型
     * @param aeDBer    草稿数据
     */
    @Override
    protected void dispatch(List<ArticleEditListener> listeners, String action, ArticleEditDBer aeDBer) {

            if(publishAction.equals(action)){
                for (ArticleEditListener listener : listeners) {
                    listener.onPublish();
                }
            }else if(reEditPublishAction.equals(action)){
                for (ArticleEditListener listener : listeners) {
                    listener.onReEditPublish(aeDBer.getArticleId());
                }
            }else if(saveDraftAction.equals(action)){
                for (ArticleEditListener listener : listeners) {
                    listener.onSaveDraft(aeDBer);
                }
            }else if(removeDraftAction.equals(action)){
                for (ArticleEditListener listener : listeners) {
                    listener.onRemoveDraft();
                }
            }else if(removeAction.equals(action)){
                for (ArticleEditListener listener : listeners) {
                    listener.onRemove();
                }
            }
    }

    /**
     * 保存草稿。
     *
     * @param aeDBer ArticleEditDBer
     */
    public void saveDraft(ArticleEditDBer aeDBer) {

        // Null drafts are dropped here, so onSaveDraft never receives null from this method.
        if(aeDBer!=null){
            load(true, saveDraftAction,aeDBer);
        }
    }

    /**
     * 发布草稿。
     */
    public void publish() {

        load(true, publishAction,null);
    }


    /**
     * 删除草稿。
     */
    public void removeDraft() {

        load(true, removeDraftAction,null);
    }


    /**
     * 删除原帖编辑。
     */
    public void remove() {

        load(true, removeAction,null);
    }
}
