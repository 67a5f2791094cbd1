// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed, position;

    // Eases the speed toward the movement amount, then advances the limb swing by it.
    public void update(float movement, float multiplier) {
        speed += (movement - speed) * multiplier;
        position += speed;
    }

    public float speed() { return speed; }
    public float position() { return position; }
    public boolean isMoving() { return speed > 1.0E-5f; }

    // Stand-in: the client copy takes the server's state.
    void copyFrom(WalkAnimationState o) { speed = o.speed; position = o.position; }
}
