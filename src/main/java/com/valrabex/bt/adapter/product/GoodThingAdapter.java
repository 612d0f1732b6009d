/*
 * Lists products in rows of two cells, in one of two modes fixed at construction. In group mode,
 * setData and addData rebuild a columns list from the products in order, and clearData empties it.
 * A header column (type 0) opens whenever a product's dateline falls in a different calendar hour
 * from the previous header, and product columns (type 1) hold up to two products each. getCount,
 * getItemViewType and the holders then read columns instead of the data. Otherwise rows pair
 * products by index and no columns are built.
 */
package com.valrabex.bt.adapter.product;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.product.GoodThingDoubleColumn;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.h.folder.LikeItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GoodThingAdapter extends ExAdapter<Product> implements Dimens
{
    int itemWidth;
    /**
     * Carries the styleDimens value, which the row and header holders use as padding.
     */
    int columnCount;
    boolean groupMode;
    OnProductClickListener listener;
    private List<GoodThingDoubleColumn> columns;

    public GoodThingAdapter(int styleDimens, boolean groupMode)
    {
        // Two cells share the width left after six styleDimens gaps: screenWidth 1080 and
        // styleDimens 10 give (1080 - 60) / 2 = 510.
        itemWidth = (screenWidth - styleDimens * 6) / 2;
        columnCount = styleDimens;
        columns = new ArrayList<GoodThingDoubleColumn>();
        this.groupMode = groupMode;
    }

    private String formatHour(Calendar itemHour)
    {
        // The hour has no leading zero, so 9 o'clock gives "9:00".
        return itemHour.get(Calendar.HOUR_OF_DAY) + ":00";
    }

    private boolean isSameHour(Calendar itemHour, Calendar headHour)
    {
        return itemHour.get(Calendar.YEAR) == headHour.get(Calendar.YEAR)
                && itemHour.get(Calendar.MONTH) == headHour.get(Calendar.MONTH)
                && itemHour.get(Calendar.DAY_OF_MONTH) == headHour.get(Calendar.DAY_OF_MONTH)
                && itemHour.get(Calendar.HOUR_OF_DAY) == headHour.get(Calendar.HOUR_OF_DAY);
    }

    private void setToHour(Calendar itemHour, Calendar headHour)
    {
        // Minutes become 0; only year, month, day and hour matter to isSameHour.
        headHour.set(itemHour.get(Calendar.YEAR), itemHour.get(Calendar.MONTH), itemHour.get(Calendar.DAY_OF_MONTH),
                itemHour.get(Calendar.HOUR_OF_DAY), 0);
    }

    private boolean isSameDay(Calendar today, Calendar compare)
    {
        return today.get(Calendar.YEAR) == compare.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == compare.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == compare.get(Calendar.DAY_OF_MONTH);
    }

    private String formatDate(Calendar today, Calendar compare)
    {
        // Calendar months count from 0, hence the +1: March 5 on another day yields "3月5日".
        return isSameDay(today, compare) ? "今天" : (compare.get(Calendar.MONTH) + 1) + "月"
                + compare.get(Calendar.DAY_OF_MONTH) + "日";
    }

    private void buildColumns()
    {
        // Empty data leaves no columns.
        columns.clear();
        if (!CollectionUtil.isEmpty(getData()))
        {
            List<Product> list = getData();
            Calendar today = Calendar.getInstance();
            Calendar itemHour = Calendar.getInstance();
            Calendar headHour = Calendar.getInstance();
            // Starts the header hour one millisecond before the epoch, so the first product opens
            // a header unless it falls in that same hour.
            headHour.setTimeInMillis(-1);
            GoodThingDoubleColumn lastColumn = null;
            for (int i = 0; i < list.size(); i++)
            {
                Product gts = list.get(i);
                itemHour.setTimeInMillis(gts.getDateline());
                if (!isSameHour(itemHour, headHour))
                {
                    GoodThingDoubleColumn gothc = new GoodThingDoubleColumn();
                    gothc.setType(0);
                    gothc.setDate(formatDate(today, itemHour));
                    gothc.setHour(formatHour(itemHour));
                    setToHour(itemHour, headHour);
                    columns.add(gothc);
                    // 添加时间列后 强制新开单列
                    lastColumn = null;
                }
                // Example: products at 10:05, 10:20, 10:40 and 11:00 give five columns: a 10:00
                // header, a full row, a row with only gt1, an 11:00 header and another half row.
                if (lastColumn != null && lastColumn.getGt2() == null)
                {
                    lastColumn.setGt2(gts);
                } else
                {
                    lastColumn = new GoodThingDoubleColumn();
                    lastColumn.setType(1);
                    lastColumn.setGt1(gts);
                    columns.add(lastColumn);
                }
            }
        }
    }

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        if (!groupMode)
        {
            return new ColumnRowHolder(this);
        }
        return getItemViewType(position) == 0 ? new TimeHeaderHolder(this) : new ColumnRowHolder(this);
    }

    public void setOnItemClickListener(OnProductClickListener listener)
    {
        this.listener = listener;
    }

    public void updateLike(LikeItem item)
    {
        if (item!=null)
        {
            List<Product> products = getData();

            if (!CollectionUtil.isEmpty(products))
            {

                boolean flag = false;
                for(int i =0;i<products.size();i++)
                {
                    Product product = products.get(i);
                    if (item.getId().equals(product.getId()))
                    {
                        // Columns reference the same Product objects, so grouped rows see the
                        // update without a rebuild.
                        product.setIslike(item.islike());
                        product.setLikes(item.getLikes());
                        flag = true;
                    }
                }
                if (flag)
                {
                    // Notifies once, and only if at least one product matched.
                    notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void setData(List<Product> datas)
    {
        super.setData(datas);
        if (groupMode)
            buildColumns();
    }

    @Override
    public void clearData()
    {
        super.clearData();
        if (groupMode)
            columns.clear();
    }

    @Override
    public void addData(List<? extends Product> datas)
    {
        // The whole column list is rebuilt from all data, not just the appended part, so hour
        // grouping continues across pages.
        super.addData(datas);
        if (groupMode)
            buildColumns();
    }

    public GoodThingDoubleColumn getColumn(int position)
    {
        return columns.get(position);
    }

    @Override
    public int getCount()
    {
        if (groupMode)
        {
            return columns.size();
        }
        int count = 0;
        int dataSize = super.getCount();
        if (dataSize > 0)
        {
            dataSize += 2;
            // Rows round up: five products give (7 - 1) / 2 = 3 rows, and four give 2.
            count = (dataSize - 1) / 2;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        return groupMode ? getColumn(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount()
    {
        return groupMode ? 2 : super.getViewTypeCount();
    }

}
