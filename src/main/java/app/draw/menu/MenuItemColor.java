package app.draw.menu;

/**
 * Annotation values are the names used for each color; DEFAULT takes the empty string.
 */
public enum MenuItemColor {
    @b.c.c.b0.b_2("red")
    RED,
    @b.c.c.b0.b_2("blue")
    BLUE,
    @b.c.c.b0.b_2("green")
    GREEN,
    @b.c.c.b0.b_2("black")
    BLACK,
    @b.c.c.b0.b_2("purple")
    PURPLE,
    @b.c.c.b0.b_2("")
    DEFAULT
}
