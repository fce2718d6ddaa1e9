package app.compat

import z4.p0_2
import z4.v1_2

/**
 * Abstract with no members of its own; HandlerFactory stores a PackageUtils instance through this
 * type.
 */
internal abstract class BaseContextElement() : v1_2(), p0_2
