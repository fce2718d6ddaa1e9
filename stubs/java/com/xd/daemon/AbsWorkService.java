/* Stand-in for the keep-alive daemon library's AbsWorkService (not public): a plain Service base. */
package com.xd.daemon;

import android.app.Service;

public abstract class AbsWorkService extends Service {
}
