package app.draw.web;

/**
 * Hands a Boolean outcome to callback; FlattenImageFunction matches this callback type.
 */
public interface BooleanResultHandler {
    void onBooleanResult(c.g.a.a_2<? super Boolean, c.c_2> callback);
}
