package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Keyframe source factories that once shared the name CommonUtils. Nothing calls them; they take
 * the parameter types h50 and z80, which are not in the tree, so the class stays out of the build.
 */
public final class KeyframeSources {
   public static FloatAnimation createImageSource(h50 reader,
                                                  z80 composition,
                                                  boolean isDp) throws IOException {
      // Values are multiplied by the screen scale only when isDp is true; otherwise the factor is
      // 1.
      return new FloatAnimation(KeyframeParser.parseKeyframes(reader, composition, isDp ? CanvasUtils.getScale() : 1.0F, PropertyCallbacks.DEFAULT, false));
   }

   public static ListSourceFactory createSourceA(h50 reader,
                                                 z80 composition) throws IOException {
      return new ListSourceFactory(loadList(reader, composition, RxErrors.INSTANCE), 0);
   }

   public static KeyframesWrapper createSourceB(h50 reader,
                                                z80 composition) throws IOException {
      return new KeyframesWrapper(loadList(reader, composition, BillingEventLogger.DEFAULT_SOURCE), 0);
   }

   public static FloatKeyframes createSourceC(h50 reader,
                                              z80 composition) throws IOException {
      // Unlike createImageSource, this always applies the screen scale.
      return new FloatKeyframes(KeyframeParser.parseKeyframes(reader, composition, CanvasUtils.getScale(), PathCallbacks.DEFAULT, true), 1);
   }

   public static List loadList(h50 reader, z80 composition, KeyframeList parser) throws IOException {
      return KeyframeParser.parseKeyframes(reader, composition, 1.0F, parser, false);
   }
}
