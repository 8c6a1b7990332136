/*
 * Holds one mall's details under result, including its categories, shops, floor maps and base
 * points. Shops appear in three places: directly in PlazaInfoData, inside each PlazaCat and inside
 * each PlazaMap, always as PlazaShop. PlazaShop is Comparable on its int floor alone, so a list of
 * shops can be sorted by floor.
 */
package com.ixmevia.android.bean.response;

import java.io.Serializable;
import java.util.List;

public class PlazaInfoResponse {
	public String code;
	public String msg;
	public PlazaInfoData result;
	
	public class PlazaInfoData{
		public String id;
		public String bLogo;
		public String name;
		public String addr1;
		public String addr2;
		/**
		 * These coordinates are Strings, unlike the double arrays in the city responses.
		 */
		public String[] coord;
		public String tel;
		public String brief;
		public String subscribed;
		public String subscribes;
		public String descr;
		public String liked;
		public String likes;
		public List<PlazaCat> cats;
		public List<PlazaShop> shops;
		public List<PlazaMap> maps;
		public List<PlazaBase> bases;
	}
	
	public class PlazaCat{
		public String id;
		public String floorNames;
		public String ename;
		public String name;
		public String sLogo;
		public List<PlazaShop> shops;
	}
	
	public class PlazaShop implements Serializable,Comparable<PlazaShop>{
		public String id;
		public String map;
		public String name;
		public String logo;
		public String[] pos;
		public int floor;
		public String mallId;
		public String mallName;
		public String floorName;
		public String categroyName;
		public String brandId;
		public String brandName;
		public String catId;
		public String catName;
		public String hot;
		public String bLogo;
		public String sLogo;
		
		/**
		 * Orders shops by floor only. Floor 2 against floor 5 gives -1, 5 against 2 gives 1, and
		 * equal floors give 0 no matter what the other fields hold.
		 */
		@Override
		public int compareTo(PlazaShop another) {
			if (floor > another.floor) {
				return 1;
			}else if (floor < another.floor) {
				return -1;
			}else {
				return 0;
			}
		}
	}
	
	public class PlazaMap implements Serializable{
		public String id;
		public String name;
		public float northOffset;
		public int floor;
		public String pic;
		public String brief;
		public String categoryNames;
		public List<PlazaShop> shops;
	}
	
	public class PlazaBase implements Serializable{
		public String id;
		public String type;
		public String[] pos;
		public int floor;
	}
}
