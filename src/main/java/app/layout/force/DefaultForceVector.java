package app.layout.force;

/**
 * A force vector that starts at zero.
 */
class DefaultForceVector extends ForceVector {
}
