// Stand-in for the Minecraft class of that name.
package net.minecraft.client.animation;

import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
    // Applies each channel at the elapsed time (milliseconds), between the keyframes around it.
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedTime, float scale, Vector3f cache) {
        float time = accumulatedTime / 1000.0F;
        if (definition.looping() && definition.lengthInSeconds() > 0) time %= definition.lengthInSeconds();
        for (var bone : definition.boneAnimations().entrySet()) {
            var part = model.getAnyDescendantWithName(bone.getKey());
            if (part.isEmpty()) continue;
            for (AnimationChannel channel : bone.getValue()) {
                Keyframe[] k = channel.keyframes();
                if (k.length == 0) continue;
                int i = 0;
                while (i < k.length - 1 && k[i + 1].timestamp() <= time) i++;
                int j = Math.min(i + 1, k.length - 1);
                float span = k[j].timestamp() - k[i].timestamp();
                float delta = span > 0 ? Math.max(0, Math.min(1, (time - k[i].timestamp()) / span)) : 0;
                channel.target().apply(part.get(), k[j].interpolation().apply(cache, delta, k, i, j, scale));
            }
        }
    }
}
