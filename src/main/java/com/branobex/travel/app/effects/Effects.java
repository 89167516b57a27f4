package com.branobex.travel.app.effects;

/** The dialog animations by name; each call of getAnimator gives a fresh effect. */
public enum Effects {
    flip(Flip.class), jelly(Jelly.class), scale(Scale.class), scaleIn(ScaleIn.class);

    private final Class<? extends BaseEffect> effectsClazz;

    Effects(Class<? extends BaseEffect> clazz) {
        effectsClazz = clazz;
    }

    public BaseEffect getAnimator() {
        try {
            return effectsClazz.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
