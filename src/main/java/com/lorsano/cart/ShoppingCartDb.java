package com.lorsano.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorsano.bean.ShoppingGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数据库操作类
 */
public class ShoppingCartDb {

    //region[表字段结构]
    //单例
    public static ShoppingCartDb instance;
    //数据库上下文
    private Context context;

    /**
     * The id column is only the autoincrement key in createTableSql. fromCursor never reads it,
     * and rows are always found by goods_id, so the bean never carries it.
     */
    public static String idColumn = "id";
    public static String table = "shippingcart";
    //商品ID
    public static String productIdColumn = "product_id";
    /**
     * goods_id is the key that exists, update and delete match on. The schema has no UNIQUE
     * constraint on it, so one row per goods_id holds only while every write goes through save.
     * All columns are TEXT, so quantity and prices come back as strings.
     */
    public static String goodsIdColumn = "goods_id";
    //商品名称
    public static String nameColumn = "name";
    //商品规格属性
    public static String specInfoColumn = "spec_info";
    //商品数量
    public static String quantityColumn = "quantity";
    //商品价格
    public static String priceColumn = "price";
    //商品总价
    public static String totalPriceColumn = "total_price";
    //商品图标
    public static String picColumn = "pic";
    //创建表结构
    public static String createTableSql = new StringBuffer("CREATE TABLE IF NOT EXISTS ")
            .append(table).append("(").append(idColumn)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(productIdColumn).append(" TEXT,")
            .append(goodsIdColumn).append(" TEXT,")
            .append(nameColumn).append(" TEXT,")
            .append(specInfoColumn).append(" TEXT,")
            .append(quantityColumn).append(" TEXT,")
            .append(priceColumn).append(" TEXT,")
            .append(totalPriceColumn).append(" TEXT,")
            .append(picColumn).append(" TEXT)")
            .toString();
    //endregion

    //单例模式
    private ShoppingCartDb(Context context) {
        // getInstance is the only caller and passes the application context, so the singleton
        // never holds on to an Activity.
        this.context = context;
    }

    public static ShoppingCartDb getInstance(Context context) {
        // The first caller's context builds the instance. Contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new ShoppingCartDb(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取所有数据
     * @return
     */
    public List<ShoppingGoodsBean> getAll() {
        Cursor cursor = null;
        List<ShoppingGoodsBean> list = new ArrayList<ShoppingGoodsBean>();
        StringBuffer sql = new StringBuffer("SELECT * FROM ").append(table);
        try {
            // There is no ORDER BY, so row order is whatever SQLite returns. An empty table gives
            // an empty list, never null.
            cursor = DbManager.getInstance(context).getDatabase().rawQuery(sql.toString(), null);
            if (cursor != null) {
                while(cursor.moveToNext())
                    list.add(fromCursor(cursor));
            }
        } finally {
            // Close failures are swallowed so they cannot replace an exception from the query or
            // discard the list already built.
            if (cursor != null){
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return list;
    }

    /**
     * 游标转Bean
     *
     * @param cursor
     * @return
     */
    public ShoppingGoodsBean fromCursor(Cursor cursor) {
        ShoppingGoodsBean bean = new ShoppingGoodsBean();
        // Columns are looked up by name, so the cursor must contain all eight of them. Any query
        // fed to this method has to select them, as SELECT * does.
        bean.setProduct_id(cursor.getString(cursor.getColumnIndex(productIdColumn)));
        bean.setGoods_id(cursor.getString(cursor.getColumnIndex(goodsIdColumn)));
        bean.setName(cursor.getString(cursor.getColumnIndex(nameColumn)));
        bean.setSpec_info(cursor.getString(cursor.getColumnIndex(specInfoColumn)));
        bean.setQuantity(cursor.getString(cursor.getColumnIndex(quantityColumn)));
        bean.setPrice(cursor.getString(cursor.getColumnIndex(priceColumn)));
        bean.setTotal_price(cursor.getString(cursor.getColumnIndex(totalPriceColumn)));
        bean.setPic(cursor.getString(cursor.getColumnIndex(picColumn)));
        return bean;
    }

    /**
     * 保存数据
     * @return
     */
    public boolean save(ShoppingGoodsBean o) {
        long result = 0;
        // This is an upsert by goods_id. update returns the number of rows changed, and insert
        // returns the new row id or -1 on failure. So updating 0 rows, or an insert returning -1,
        // both make save return false.
        if (exists(o.getGoods_id())) {
            result = update(o);
        } else {
            result = insert(o);
        }
        return result > 0;
    }

    /**
     * Bean转ContentValues
     *
     * @param bean
     * @return
     */
    public ContentValues toContentValues(ShoppingGoodsBean bean) {
        ContentValues values = new ContentValues();
        values.put(productIdColumn, bean.getProduct_id());
        values.put(goodsIdColumn, bean.getGoods_id());
        values.put(nameColumn, bean.getName());
        values.put(specInfoColumn, bean.getSpec_info());
        values.put(quantityColumn, bean.getQuantity());
        values.put(priceColumn, bean.getPrice());
        values.put(totalPriceColumn, bean.getTotal_price());
        values.put(picColumn, bean.getPic());
        return values;
    }

    /**
     * 插入一条记录
     *
     * @param o
     * @return
     */
    public long insert(ShoppingGoodsBean o) {
        ContentValues values = toContentValues(o);
        return  DbManager.getInstance(context).getDatabase().insert(table, null, values);
    }

    /**
     * 按商品ID更新一条记录
     *
     * @param o
     * @return
     */
    public long update(ShoppingGoodsBean o) {
        ContentValues values = toContentValues(o);
        // Every row with this goods_id is overwritten with the bean's values, including
        // product_id.
        return  DbManager.getInstance(context).getDatabase().update(table, values, goodsIdColumn+"=?",new String[] { o.getGoods_id() });
    }

    /**
     * 删除一条记录
     * @param o 数据指
     * @return
     */
    public boolean delete(ShoppingGoodsBean o){
        // Removes every row with this goods_id. Returns true if at least one row went.
        return DbManager.getInstance(context).getDatabase().delete(table,goodsIdColumn+"=?",
                new String[] { o.getGoods_id() }) > 0;
    }

    /**
     * 检验是否存在
     * @param goodsId
     * @return
     */
    public boolean exists(String goodsId) {
        Cursor cursor = null;
        int count = 0;
        // Only count > 0 matters, so duplicate rows still read as a single existing item.
        StringBuffer sql = new StringBuffer("SELECT * FROM ").append(table).append(" WHERE ").append(goodsIdColumn).append("=?");
        try {

            cursor = DbManager.getInstance(context).getDatabase().rawQuery(sql.toString(), new String[] { goodsId });
            if (cursor != null)
                count = cursor.getCount();
        } finally {
            if (cursor != null){
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        if (count > 0)
            return true;
        return false;
    }

    /**
     * 清除所有
     * @return
     */
    public boolean clear() {
        // A null where clause deletes every row, whatever the goods_id.
        return DbManager.getInstance(context).getDatabase().delete(table, null, null) > 0;
    }
}
