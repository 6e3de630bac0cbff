/* Placeholder PNGs the stub server draws itself: covers, comic pages, banners, ads, icons (solid colour + a label). */
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Img {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    /** key: cover/ID, hcover/ID, banner/ID, page/CHAPTER/N, ad/N, avatar/X, icon/X, start. Null if unknown. */
    static byte[] render(String key) {
        byte[] b = CACHE.get(key);
        if (b == null) {
            b = draw(key);
            if (b != null) CACHE.put(key, b);
        }
        return b;
    }

    private static byte[] draw(String key) {
        String[] k = key.split("/");
        String kind = k[0], arg = k.length > 1 ? k[1] : "";
        int w, h, color = key.hashCode() & 0xFFFFFF;
        String label;
        Data.Item it = null;
        try {
            if (!arg.isEmpty() && !kind.equals("icon") && !kind.equals("avatar")) it = Data.item(Long.parseLong(arg) / (kind.equals("page") ? 100 : 1));
        } catch (NumberFormatException e) {
            return null;
        }
        switch (kind) {
            case "cover": w = 300; h = 400; break;
            case "hcover": case "banner": w = 640; h = 300; break;
            case "page": w = 720; h = 1000; break;
            case "ad": w = 640; h = 200; break;
            case "avatar": case "icon": w = 120; h = 120; break;
            case "start": w = 720; h = 1280; break;
            default: return null;
        }
        if (it != null) color = it.color;
        else if (!kind.equals("ad") && !kind.equals("avatar") && !kind.equals("icon") && !kind.equals("start")) return null;
        if (kind.equals("page")) {
            if (k.length < 3) return null;
            color = (color + (int) (Long.parseLong(arg) % 100) * 0x0B1E2F) & 0xFFFFFF;
            label = it.name + " / ch." + (Long.parseLong(arg) % 100) + " / page " + k[2];
        } else {
            label = it != null ? it.name : kind.equals("start") ? "Reader" : kind.equals("ad") ? "Sponsored " + arg : arg;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(color));
        g.fillRect(0, 0, w, h);
        Color fg = (((color >> 16) & 255) * 3 + ((color >> 8) & 255) * 6 + (color & 255)) / 10 > 140 ? Color.BLACK : Color.WHITE;
        g.setColor(fg);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, w / 16)));
        int y = h / 2 - 20, max = 24;
        for (String line : wrap(label, max)) {
            int lw = g.getFontMetrics().stringWidth(line);
            g.drawString(line, Math.max(4, (w - lw) / 2), y);
            y += g.getFontMetrics().getHeight();
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    private static java.util.List<String> wrap(String s, int max) {
        java.util.List<String> out = new java.util.ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : s.split(" ")) {
            if (line.length() > 0 && line.length() + word.length() + 1 > max) {
                out.add(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        out.add(line.toString());
        return out;
    }
}
