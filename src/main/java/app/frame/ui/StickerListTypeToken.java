package app.frame.ui;

import h.f.d.f0.a;

import java.util.ArrayList;

/**
 * Empty subclass whose only content is the type argument ArrayList<StickerPack> fixed in its
 * superclass declaration.
 */
public final class StickerListTypeToken extends a<ArrayList<StickerPack>> {
}
