// Stand-in: NeoForge.
package net.neoforged.neoforge.attachment;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AttachmentHolder {
	private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getData(AttachmentType<T> type) {
		return (T) attachments.computeIfAbsent(type, AttachmentType::create);
	}

	public <T> void setData(AttachmentType<T> type, T value) {
		attachments.put(type, value);
	}

	/**
	 * Returns a map of string ids to encoded values, where NeoForge builds an NBT compound tag.
	 */
	public Map<String, Object> serializeAttachments() {
		Map<String, Object> saved = new HashMap<>();
		attachments.forEach((type, value) -> {
			if (type.codec() != null) {
				saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), type.encode(value));
			}
		});
		return saved;
	}

	public void deserializeAttachments(Map<String, Object> saved) {
		saved.forEach((id, raw) -> {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(net.minecraft.resources.ResourceLocation.parse(id));
			if (type != null) {
				attachments.put(type, type.codec().decode(raw));
			}
		});
	}

	public void copyAttachmentsOnDeath(AttachmentHolder from) {
		from.attachments.forEach((type, value) -> {
			if (type.copyOnDeath()) {
				attachments.put(type, type.codec().decode(type.encode(value)));
			}
		});
	}
}
