/*
 * A marker for accessors: a reflected function that returns Unit, typed by the value V.
 */
package reflect.api

import kotlin.reflect.KFunction

interface KAccessorBase<V> : KFunction<Unit>{}
