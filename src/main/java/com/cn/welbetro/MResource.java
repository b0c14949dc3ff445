/*
 * Finds an int resource id by reflection on the R class of a fixed package. It picks the nested
 * class whose name after the '$' equals the requested type, then reads the static field with the
 * given name. It returns 0 when no nested class matches or when a reflection step throws; the
 * exception is printed.
 */
package com.cn.welbetro;

import android.content.Context;

public class MResource {
	public static int getIdByName(Context paramContext, String type, String name){
		try {
		    Class<?> localClass1 = Class.forName(String.valueOf("com.ixrivo.szlife") + ".R");
		    Class<?>[] localObject = localClass1.getClasses();
		    Class<?> localClass2 = null;
		    for (int j = 0 ; j < localObject.length; j++) {
				// Nested class names have the form R$layout, so element 1 of the split is the type
				// name.
				if ((localObject[j].getName().split("\\$")[1]).equals(type)) {
					localClass2 = localObject[j];
					break;
				}
			}
		    if (localClass2 == null)
		        return 0;
		    // The field is static, so the receiver passed to getInt has no effect.
		    return localClass2.getField(name).getInt(localClass2);
		} catch (ClassNotFoundException localClassNotFoundException) {
		    localClassNotFoundException.printStackTrace();
	        } catch (IllegalArgumentException localIllegalArgumentException) {
		    localIllegalArgumentException.printStackTrace();
		} catch (SecurityException localSecurityException) {
		    localSecurityException.printStackTrace();
		} catch (IllegalAccessException localIllegalAccessException) {
		    localIllegalAccessException.printStackTrace();
		} catch (NoSuchFieldException localNoSuchFieldException) {
			localNoSuchFieldException.printStackTrace();
		}
		return 0;
    } 
}
