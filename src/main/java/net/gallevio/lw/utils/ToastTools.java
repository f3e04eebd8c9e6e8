/*
 * Shows short toasts through one shared Toast, so a new message replaces the text of the visible
 * one; the Toast is built with the Context of the first call.
 */
package net.gallevio.lw.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {

	
	
	private static Toast myToast = null;
	
	public static void showToast(Context cxt, String mes){
		
		if(myToast == null){
			myToast = Toast.makeText(cxt, mes, Toast.LENGTH_SHORT);
			myToast.show();
		}else{
			myToast.setText(mes);
			myToast.show();
		}
	}
	
}
