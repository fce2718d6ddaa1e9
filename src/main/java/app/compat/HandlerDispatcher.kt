package app.compat

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Abstract with no members of its own; HandlerFactory stores a HandlerContext instance through this
 * type.
 */
@OptIn(InternalCoroutinesApi::class)
internal abstract class HandlerDispatcher() : MainCoroutineDispatcher(), Delay
