/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.zalvidor.appbase.wxapi;

public class WXEntryActivity  {
	
	
	
	
		
}
