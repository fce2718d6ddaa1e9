/*
 * Fixes ResultCallback's type argument to String and adds no members of its own.
 */
package app.helper;

import listener.ResultCallback;

public class StringResultCallback implements ResultCallback<String>{
}
