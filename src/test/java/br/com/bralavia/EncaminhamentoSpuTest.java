/*
 * Integration tests for the forwarding entity on the spu persistence unit, with every step run in
 * its own short transaction through executar. The static block stores the shared users and area
 * from Exemplo once, and salvar and protocolo add fresh rows on top of them. Tests reopen rows in
 * new entity managers to check stored columns, the unique sequence per protocol, required fields,
 * Envers revisions, the factory cache and id-based equality.
 */
package br.com.bralavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.bralavia.enumerated.SituacaoEncaminhamento;
import br.com.bralavia.modelo.EncaminhamentoSpu;
import br.com.bralavia.modelo.Protocolo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.hibernate.envers.AuditReaderFactory;
import org.junit.Test;

public class EncaminhamentoSpuTest {

    private static final EntityManagerFactory emf = Persistence.createEntityManagerFactory("spu");

    static {
        // Runs once at class load; the users have fixed documents as ids, so this needs them not
        // yet stored.
        executar(Exemplo::cadastrar);
    }

    /**
     * Commits on success; if the work or the commit throws, the finally rolls back the
     * still-active transaction before closing, so no transaction stays open.
     */
    private static void executar(Consumer<EntityManager> trabalho) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            trabalho.accept(em);
            em.getTransaction().commit();
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }

    private static EncaminhamentoSpu salvar(Protocolo protocolo, int sequencia, String despacho) {
        // A one-slot array because the lambda cannot assign a captured local; it carries the
        // persisted entity out.
        EncaminhamentoSpu[] e = new EncaminhamentoSpu[1];
        executar(em -> e[0] = Exemplo.encaminhar(em, protocolo, sequencia, despacho));
        return e[0];
    }

    private static Protocolo protocolo() {
        Protocolo p = new Protocolo();
        // The identity id is filled in on insert, so the detached protocol can be referenced by
        // later forwardings.
        executar(em -> em.persist(p));
        return p;
    }

    @Test
    public void gravaELeDeVolta() {
        EncaminhamentoSpu salvo = salvar(protocolo(), 1, "Para análise");
        executar(em -> {
            EncaminhamentoSpu lido = em.find(EncaminhamentoSpu.class, salvo.getId());
            assertEquals("Para análise", lido.getDespacho());
            assertEquals("222", lido.getUsuarioDestino().getDocumento());
            assertEquals(salvo.getProtocolo().getId(), lido.getProtocolo().getId());
            // Reads the raw columns as text, so date, time and situation are checked as stored,
            // not as the mapping converts them back.
            Object[] linha = (Object[]) em.createNativeQuery("select cast(enc_data as text), cast(enc_hora as text), enc_situacao"
                    + " from spu.encaminhamento where enc_id = ?").setParameter(1, salvo.getId()).getSingleResult();
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(salvo.getDataEncaminhamento()), linha[0]);
            // startsWith tolerates anything after the seconds, such as fractional digits, in the
            // stored time text.
            assertTrue(linha[1].toString().startsWith(new SimpleDateFormat("HH:mm:ss").format(salvo.getHoraEncaminhamento())));
            assertEquals("Encaminhado", linha[2]);
        });
    }

    @Test
    public void umaSequenciaPorProtocoloECamposObrigatorios() {
        Protocolo protocolo = protocolo();
        salvar(protocolo, 1, "Primeiro");
        salvar(protocolo(), 1, "Outro protocolo");
        // Sequence 1 on this protocol again must fail, though sequence 1 on another protocol
        // succeeded above.
        assertThrows(PersistenceException.class, () -> salvar(protocolo, 1, "Repetido"));
        // A null dispatch must be rejected even with a new sequence.
        assertThrows(PersistenceException.class, () -> salvar(protocolo, 2, null));
    }

    @Test
    public void auditaCadaMudanca() {
        EncaminhamentoSpu e = salvar(protocolo(), 1, "Auditado");
        executar(em -> em.find(EncaminhamentoSpu.class, e.getId()).setSituacao(SituacaoEncaminhamento.Recebido));
        executar(em -> {
            List<Number> revisoes = AuditReaderFactory.get(em).getRevisions(EncaminhamentoSpu.class, e.getId());
            // One revision for the insert transaction and one for the update; index 0 is the
            // insert, still Encaminhado.
            assertEquals(2, revisoes.size());
            assertEquals(SituacaoEncaminhamento.Encaminhado,
                    AuditReaderFactory.get(em).find(EncaminhamentoSpu.class, e.getId(), revisoes.get(0)).getSituacao());
        });
    }

    @Test
    public void guardaNoCacheOQueFoiLido() {
        EncaminhamentoSpu e = salvar(protocolo(), 1, "Em cache");
        executar(em -> em.find(EncaminhamentoSpu.class, e.getId()));
        // Checked after the entity manager closed, so only the factory-level cache can hold the
        // row.
        assertTrue(emf.getCache().contains(EncaminhamentoSpu.class, e.getId()));
    }

    @Test
    public void identidadePeloId() {
        EncaminhamentoSpu a = new EncaminhamentoSpu(), b = new EncaminhamentoSpu();
        // Pins exact hash values, so changing hashCode's formula breaks this test; the equality
        // checks below vary only the id.
        assertEquals(85, a.hashCode());
        a.setId(3);
        assertEquals(88, a.hashCode());
        b.setId(3);
        assertEquals(a, b);
        b.setId(4);
        assertNotEquals(a, b);
    }
}
