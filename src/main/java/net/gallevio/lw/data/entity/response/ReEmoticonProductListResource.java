/*
 * Response model for the expression catalogue. It groups three ItemProduct sections, each a list
 * of ListBeam items plus the GoodPackage that unlocks them. Server fields are read-only. ListBeam
 * adds two transient fields that the app fills after loading. Java serialisation skips those
 * fields, as do JSON mappers that honour transient.
 */
package net.gallevio.lw.data.entity.response;

import java.util.List;

import net.gallevio.lw.data.util.MyColorUtils;

/**
 * The expression catalogue: colours, statuses and motions, each with the package that unlocks it.
 */
public class ReEmoticonProductListResource {
    private ItemProduct colors;
    private ItemProduct status;
    private ItemProduct motions;

    public ItemProduct getColors() {
        return colors;
    }

    public ItemProduct getStatus() {
        return status;
    }

    public ItemProduct getMotions() {
        return motions;
    }

    /**
     * One shape serves all three sections. Fields a section does not send, such as color for a
     * motion, keep their defaults (null or 0).
     */
    public static class ItemProduct {
        private List<ListBeam> list;
        private GoodPackage good_package;

        public List<ListBeam> getList() {
            return list;
        }

        public GoodPackage getGood_package() {
            return good_package;
        }

        /**
         * The purchase that unlocks the locked items of a product.
         */
        public static class GoodPackage {
            private String buy_desc;
            private String shop_good_key;
            /**
             * price and discount_price are strings, so any comparison or arithmetic on them needs
             * parsing first.
             */
            private String price;
            private String discount_price;

            public String getBuy_desc() {
                return buy_desc;
            }

            public String getShop_good_key() {
                return shop_good_key;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscount_price() {
                return discount_price;
            }
        }

        /**
         * One colour, status or motion; is_use 0 means locked.
         */
        public static class ListBeam {
            private int id;
            private String title;
            private String url;
            private String url_name;
            private int is_use;
            /**
             * is_use and is_default are ints compared against 0, not booleans.
             */
            private int is_default;
            private String color;
            private String default_value;
            private String vibration_time;
            private String action_name;
            /**
             * currentUrl is not sent by the server. It stays null until a caller sets it with
             * setCurrentUrl.
             */
            private transient String currentUrl;
            /**
             * colorPercent has no plain setter. setColorPercent must be called after the item is
             * loaded, or getColorPercent returns null even when color is set.
             */
            private transient String colorPercent;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl_name() {
                return url_name;
            }

            public int getIs_use() {
                return is_use;
            }

            public int getIs_default() {
                return is_default;
            }

            public String getColor() {
                return color;
            }

            public String getDefault_value() {
                return default_value;
            }

            public String getVibration_time() {
                return vibration_time;
            }

            public String getAction_name() {
                return action_name;
            }

            public String getCurrentUrl() {
                return currentUrl;
            }

            public void setCurrentUrl(String currentUrl) {
                this.currentUrl = currentUrl;
            }

            public String getColorPercent() {
                return colorPercent;
            }

            /**
             * Fills colorPercent with color in the Lottie form that replaces default_value; null
             * for an item without a colour.
             */
            public void setColorPercent() {
                colorPercent = MyColorUtils.changeValue(color);
            }
        }
    }
}
