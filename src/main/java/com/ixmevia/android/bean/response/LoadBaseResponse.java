/*
 * Holds base data: result wraps a list of BrandCat entries, each with an id, name and logo.
 */
package com.ixmevia.android.bean.response;

import java.util.List;

public class LoadBaseResponse {
	public String msg;
	public Data result;
	
	public class Data{
		public List<BrandCat> brandCats;
	}
	public class BrandCat{
		public String id;
		public String name;
		public String logo;
	}
}
