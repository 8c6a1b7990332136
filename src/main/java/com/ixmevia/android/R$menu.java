/*
 * Gives eight menu resources fixed int IDs, consecutive from 2131492864 for main to 2131492871 for
 * shop_list, for use with Android's MenuInflater.inflate.
 */
package com.ixmevia.android;

public final class R$menu {
   public static final int main = 2131492864;
   public static final int plaza_detail = 2131492865;
   public static final int plaza_floor = 2131492866;
   public static final int plaza_info = 2131492867;
   public static final int search_shop = 2131492868;
   public static final int select_city = 2131492869;
   public static final int shop_info = 2131492870;
   public static final int shop_list = 2131492871;

   public R$menu() {
   }
}
